/*
 * Builds the menu's view binding from the fragment's current view by looking up six child views in
 * a fixed order. The first one not found ends the chain, and its resource name goes into a
 * NullPointerException.
 */
package app.downloads2

import android.view.View
import android.widget.LinearLayout
import android.widget.TextView
import androidx.fragment.app.Fragment
import com.example.savefromNew.R
import databinding.DialogDownloadsBinding
import androidx.viewbinding.ViewBindings

class FragmentBinder: (Fragment) -> DialogDownloadsBinding {

    override fun invoke(fragment: Fragment): DialogDownloadsBinding {
        // Throws if the fragment has no view yet or no longer has one.
        val view = fragment.requireView()
        // id tracks the view being looked up so a missing one can be named in the exception
        var id = R.id.tv_open
        // A view with this id that is not a TextView fails this cast with ClassCastException
        // instead of the missing-view error.
        val tvOpen = ViewBindings.findChildViewById<View>(view, R.id.tv_open) as TextView?
        if (tvOpen != null) {
            id = R.id.tv_pause
            val tvPause = ViewBindings.findChildViewById<View>(view, R.id.tv_pause) as TextView?
            if (tvPause != null) {
                id = R.id.tv_remove
                val tvRemove = ViewBindings.findChildViewById<View>(view, R.id.tv_remove) as TextView?
                if (tvRemove != null) {
                    id = R.id.tv_share
                    val tvShare = ViewBindings.findChildViewById<View>(view, R.id.tv_share) as TextView?
                    if (tvShare != null) {
                        id = R.id.v_divider_first
                        // The dividers stay plain Views, so no cast is needed for them.
                        val vDividerFirst = ViewBindings.findChildViewById<View>(view, R.id.v_divider_first)
                        if (vDividerFirst != null) {
                            id = R.id.v_divider_second
                            val vDividerSecond = ViewBindings.findChildViewById<View>(view, R.id.v_divider_second)
                            if (vDividerSecond != null) {
                                // The root must itself be a LinearLayout, or this cast throws.
                                return DialogDownloadsBinding(
                                    view as LinearLayout,
                                    tvOpen,
                                    tvPause,
                                    tvRemove,
                                    tvShare,
                                    vDividerFirst,
                                    vDividerSecond
                                )
                            }
                        }
                    }
                }
            }
        }
        // id still holds the last id tried, e.g. R.id.tv_remove when tvOpen and tvPause were found
        // but tvRemove was not.
        val resourceName = view.resources.getResourceName(id)
        throw NullPointerException("Missing required view with ID: $resourceName")
    }
}
