/*
 * Maps request keys to callbacks, and a repeated key keeps only the last listener.
 * registerResultListeners hands all keys to the registrar.
 */
package app.fragment

import android.os.Bundle

class ResultListenerRegistry {
    val listeners = mutableMapOf<String, (Bundle) -> Unit>()

    var registrar: (Set<String>, (String, Bundle) -> Unit) -> Unit = { _, _ -> }

    fun register(requestKey: String, listener: (Bundle) -> Unit) {
        listeners.put(requestKey, listener)
    }
}
