/*
 * Exposes the current process name as reported by the platform Application.
 */
package app.network

import android.app.Application

object ProcessNameProvider {
    fun currentProcessName(): String {
        return Application.getProcessName()
    }
}
