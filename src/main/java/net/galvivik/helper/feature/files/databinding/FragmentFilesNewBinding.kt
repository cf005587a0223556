/*
 * Gives typed access to the Files screen layout: a Toolbar, a TabLayout, a ViewPager2 for the
 * pages and a FrameLayout for a banner, all under a LinearLayout root. inflate always hands the
 * new view to bind, which casts the root and looks each child up once.
 */
package net.galvivik.helper.feature.files.databinding

import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.FrameLayout
import android.widget.LinearLayout
import androidx.appcompat.widget.Toolbar
import androidx.viewbinding.ViewBinding
import androidx.viewpager2.widget.ViewPager2
import com.example.savefromNew.R
import com.google.android.material.tabs.TabLayout

/** View binding of R.layout.fragment_files_new (4-tab Files screen), shaped as a generated one. */
class FragmentFilesNewBinding private constructor(
    private val rootView: LinearLayout,
    @JvmField val toolbar: Toolbar,
    @JvmField val tabLayout: TabLayout,
    @JvmField val viewPager: ViewPager2,
    @JvmField val flBannerContainer: FrameLayout,
) : ViewBinding {
    /**
     * Returns the LinearLayout cast in bind.
     */
    override fun getRoot(): LinearLayout = rootView

    companion object {
        @JvmStatic fun inflate(inflater: LayoutInflater, parent: ViewGroup?, attachToParent: Boolean): FragmentFilesNewBinding {
            // The inflater gets false so that it returns the screen root rather than the parent.
            val view = inflater.inflate(R.layout.fragment_files_new, parent, false)
            // A requested attach with a null parent does nothing.
            if (attachToParent) parent?.addView(view)
            return bind(view)
        }

        /**
         * A non-LinearLayout root throws ClassCastException. The four children are looked up in
         * constructor order.
         */
        @JvmStatic fun bind(view: View) = FragmentFilesNewBinding(view as LinearLayout, view.findViewById(R.id.toolbar),
            view.findViewById(R.id.tab_layout), view.findViewById(R.id.view_pager), view.findViewById(R.id.fl_banner_container))
    }
}
