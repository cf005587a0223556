/*
 * Fragment base that sends results for the same keys from its child and parent managers to one
 * callback. Subclasses can keep back presses by overriding interceptsBackPress.
 */
package app.fragment

import android.os.Bundle
import androidx.activity.OnBackPressedCallback
import moxy.MvpAppCompatFragment

abstract class ResultBackHandlerFragment(layoutRes: Int) : MvpAppCompatFragment(layoutRes) {
    private var backCallback: OnBackPressedCallback? = null

    fun showSelectionActions(requestKeys: Set<String>, listener: (String, Bundle) -> Unit) {
        requestKeys.forEach {
            childFragmentManager.setFragmentResultListener(it, this) { key, bundle -> listener(key, bundle) }
            parentFragmentManager.setFragmentResultListener(it, this) { key, bundle -> listener(key, bundle) }
        }
    }

    open fun interceptsBackPress(): Boolean = false

    override fun onPause() {
        super.onPause()
        backCallback?.remove()
    }

    override fun onResume() {
        super.onResume()
        backCallback = object : OnBackPressedCallback(true) {
            override fun handleOnBackPressed() {
                // If interceptsBackPress returns true, the callback stays enabled and swallows the
                // press. Otherwise it disables itself before the activity dispatches again, so the
                // press reaches the next handler.
                isEnabled = interceptsBackPress()
                if (!isEnabled) {
                    activity?.onBackPressed()
                }
            }
        }.also { activity?.onBackPressedDispatcher?.addCallback(this, it) }
    }
}
