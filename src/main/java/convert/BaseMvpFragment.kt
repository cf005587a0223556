package convert

import com.example.savefromNew.R
import app.fragment.ResultBackHandlerFragment

open class BaseMvpFragment :
    ResultBackHandlerFragment(R.layout.fragment_media_files)
{

    /**
     * The MVP delegate is destroyed only when the fragment will not return: the activity is
     * finishing, or this fragment or an ancestor is being removed.
     */
    final override fun onDestroy() {
        super.onDestroy()

        // fragment destroying caused by finishing activity
        val activity = activity
        if (activity != null && activity.isFinishing) {
            mvpDelegate.onDestroy()
            return
        }

        // fragment destroying caused by configuration change
        if (activity?.isChangingConfigurations == true) return

        // fragment destroying caused by removing the fragment or one of its parents
        var parent = parentFragment
        var isParentRemoving = false
        // Stops at the first ancestor found removing.
        while (!isParentRemoving && parent != null) {
            isParentRemoving = parent.isRemoving
            parent = parent.parentFragment
        }
        if (isRemoving || isParentRemoving) {
            mvpDelegate.onDestroy()
        }
    }
}
