/*
 * Wraps a fragment view whose LinearLayout root holds two RecyclerViews and their two header
 * TextViews. There is no inflate here, so the caller inflates the layout and passes the root to
 * bind.
 */
package net.galvivik.helper.feature.calnenor.databinding

import android.view.View
import android.widget.LinearLayout
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import androidx.viewbinding.ViewBinding
import com.example.savefromNew.R

/** Stand-in for the class the view-binding generator makes from fragment_video_collections.xml. */
class FragmentCalneNorBinding private constructor(
    private val rootView: LinearLayout,
    val rvPersonalCollection: RecyclerView,
    val rvPopularCollection: RecyclerView,
    val tvHeaderPersonal: TextView,
    val tvHeaderPopular: TextView,
) : ViewBinding {
    /**
     * Returns the LinearLayout that was cast in bind.
     */
    override fun getRoot(): LinearLayout = rootView

    companion object {
        /**
         * Throws ClassCastException unless the root is a LinearLayout. Lists and headers are
         * looked up in constructor order.
         */
        @JvmStatic
        fun bind(view: View) = FragmentCalneNorBinding(
            view as LinearLayout, view.findViewById(R.id.rv_personal_collection), view.findViewById(R.id.rv_popular_collection),
            view.findViewById(R.id.tv_header_personal), view.findViewById(R.id.tv_header_popular),
        )
    }
}
