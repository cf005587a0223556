/*
 * Keeps a back-press callback on the host activity's dispatcher only while resumed. It is added in
 * onResume and removed in onPause, and both overrides are final.
 */
package app.fragment

import androidx.activity.OnBackPressedCallback
import moxy.MvpBottomSheetDialogFragment

abstract class BackHandlerFragment : MvpBottomSheetDialogFragment() {
    private var backCallback: OnBackPressedCallback? = null

    final override fun onPause() {
        super.onPause()
        backCallback?.remove()
    }

    final override fun onResume() {
        super.onResume()
        backCallback = object : OnBackPressedCallback(true) {
            override fun handleOnBackPressed() {
                // Disabled first, so when the activity dispatches the press again it skips this
                // callback instead of re-entering it.
                isEnabled = false
                if (!isEnabled) activity?.onBackPressed()
            }
        }.also { activity?.onBackPressedDispatcher?.addCallback(this, it) }
    }
}
