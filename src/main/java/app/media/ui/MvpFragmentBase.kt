package app.media.ui

import app.fragment.ResultBackHandlerFragment

open class MvpFragmentBase(
    layoutRes: Int,
) : ResultBackHandlerFragment(layoutRes) {

    // The presenter is destroyed only when the fragment goes away for good,
    // not on configuration changes.
    override fun onDestroy() {
        super.onDestroy()
        when {
            activity?.isFinishing == true -> mvpDelegate.onDestroy()
            // On a configuration change the presenter is kept for the recreated fragment.
            activity?.isChangingConfigurations == true -> Unit
            else -> {
                // A child of a removed fragment is not marked removing itself, so the ancestors
                // are checked.
                var remove = false
                var parent = parentFragment
                while (!remove && parent != null) {
                    remove = parent.isRemoving
                    parent = parent.parentFragment
                }
                if (isRemoving || remove) {
                    mvpDelegate.onDestroy()
                }
            }
        }
    }
}
