/*
 * Maps request keys to a child-manager flag, and one listener serves every key.
 */
package app.fragment

import android.os.Bundle

class ResultTargetBuilder {
    val targets = mutableMapOf<String, Boolean>()

    var listener: (String, Bundle) -> Unit = { _, _ -> }

    fun markChildTarget(requestKey: String) {
        targets[requestKey] = true
    }
}
