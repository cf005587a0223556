/*
 * Binds the home fragment: the settings icon, the URL field, the bookmarks view, the paste-link,
 * pro-version and tutorial texts, and two included layouts. Each included layout is wrapped in its
 * own nested binding. bind finds banner_timer first so that its tv_timer child can be looked up
 * inside it, and it wraps tip_how_to_remove_duplicates in a binding that holds only its root.
 */
package net.galvivik.helper.databinding

import android.view.View
import android.widget.FrameLayout
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.TextView
import androidx.viewbinding.ViewBinding
import com.example.savefromNew.R
import net.galvivik.helper.common.ui.MonitoringEditText
import net.galvivik.helper.lib.bookmarks.view.BookmarksFlowView

/** Stand-in for the class the view-binding generator makes from fragment_home.xml. */
class FragmentHomeBinding private constructor(
    private val rootView: FrameLayout,
    val bannerTimer: LayoutBannerTimerBinding,
    val clBookmarks: BookmarksFlowView,
    val etUrl: MonitoringEditText,
    val ivSettings: ImageView,
    val tipHowToRemoveDuplicates: IncludedViewBinding,
    val tvPasteLink: TextView,
    val tvProVersion: TextView,
    val tvTutorial: TextView,
) : ViewBinding {
    override fun getRoot(): FrameLayout = rootView

    /** The included layout_banner_timer. */
    class LayoutBannerTimerBinding(private val rootView: LinearLayout, val tvTimer: TextView) : ViewBinding {
        override fun getRoot(): LinearLayout = rootView
    }

    /** An included layout whose root is the only view read. */
    class IncludedViewBinding(private val rootView: View) : ViewBinding {
        override fun getRoot(): View = rootView
    }

    companion object {
        @JvmStatic
        fun bind(view: View): FragmentHomeBinding {
            // tv_timer is searched for within banner_timer, not across the whole fragment, so a
            // view elsewhere in fragment_home with the same id is never picked up.
            val timer = view.findViewById<LinearLayout>(R.id.banner_timer)
            // The root cast needs fragment_home to have a FrameLayout root. etUrl and clBookmarks
            // need views of the MonitoringEditText and BookmarksFlowView classes at those ids.
            return FragmentHomeBinding(
                view as FrameLayout, LayoutBannerTimerBinding(timer, timer.findViewById(R.id.tv_timer)),
                view.findViewById(R.id.cl_bookmarks), view.findViewById(R.id.et_url), view.findViewById(R.id.iv_settings),
                IncludedViewBinding(view.findViewById(R.id.tip_how_to_remove_duplicates)), view.findViewById(R.id.tv_paste_link),
                view.findViewById(R.id.tv_pro_version), view.findViewById(R.id.tv_tutorial),
            )
        }
    }
}
