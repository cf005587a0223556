/*
 * Wraps the fragment result API. Two builder DSLs collect request keys and callbacks before
 * attaching them, and results are posted on the parent FragmentManager under a key.
 */
package app.fragment

import android.os.Bundle
import androidx.fragment.app.Fragment
import androidx.fragment.app.FragmentManager

inline fun registerResultListeners(block: ResultListenerRegistry.() -> Unit) {
    val registry = ResultListenerRegistry().apply(block)
    // The registry's default registrar does nothing, so the block must assign one or no key gets a
    // listener.
    registry.registrar(registry.listeners.keys) { key, bundle ->
        registry.listeners[key]?.invoke(bundle)
    }
}

inline fun Fragment.bindResultListeners(block: ResultTargetBuilder.() -> Unit) {
    val builder = ResultTargetBuilder().apply(block)
    for ((requestKey, isChild) in builder.targets) {
        // Only keys flagged true listen on the child manager, and markChildTarget only ever stores
        // true.
        val manager: FragmentManager = if (isChild) {
            childFragmentManager
        } else {
            parentFragmentManager
        }
        val listener = builder.listener
        manager.setFragmentResultListener(requestKey, this) { key, bundle -> listener(key, bundle) }
    }
}

fun Fragment.sendResult(bundle: Bundle, key: String) {
    parentFragmentManager.setFragmentResult(key, bundle)
}

fun Fragment.sendEmptyResult(requestKey: String) {
    sendResult(bundle = Bundle.EMPTY, requestKey)
}
