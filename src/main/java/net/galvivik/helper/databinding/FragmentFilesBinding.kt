/*
 * Binds the Files screen under a FrameLayout root: the toolbar, banner container, search bar,
 * duplicate-removal button, tab bar and ViewPager2. inflate always inflates unattached and then
 * goes through bind.
 */
package net.galvivik.helper.databinding

import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.FrameLayout
import androidx.appcompat.widget.Toolbar
import androidx.viewbinding.ViewBinding
import androidx.viewpager2.widget.ViewPager2
import com.example.savefromNew.R
import com.google.android.material.tabs.TabLayout

/** View binding of R.layout.fragment_files (6-tab Files screen), shaped as a generated one. */
class FragmentFilesBinding private constructor(
    private val rootView: FrameLayout,
    @JvmField val toolbar: Toolbar,
    @JvmField val flBannerContainer: FrameLayout,
    @JvmField val clSearch: View,
    @JvmField val btnRemoveDuplicates: ViewBinding,
    @JvmField val tabLayout: TabLayout,
    @JvmField val viewPager: ViewPager2,
) : ViewBinding {
    override fun getRoot(): FrameLayout = rootView

    companion object {
        @JvmStatic fun inflate(inflater: LayoutInflater, parent: ViewGroup?, attachToParent: Boolean): FragmentFilesBinding {
            val view = inflater.inflate(R.layout.fragment_files, parent, false)
            if (attachToParent) parent?.addView(view)
            return bind(view)
        }

        @JvmStatic fun bind(view: View): FragmentFilesBinding {
            // btn_remove_duplicates is exposed as a ViewBinding, not a View. The SAM lambda's
            // getRoot returns the view found here, so callers reach it through
            // btnRemoveDuplicates.root, while clSearch is kept as a plain View.
            val button = view.findViewById<View>(R.id.btn_remove_duplicates)
            return FragmentFilesBinding(view as FrameLayout, view.findViewById(R.id.toolbar), view.findViewById(R.id.fl_banner_container),
                view.findViewById(R.id.cl_search), ViewBinding { button }, view.findViewById(R.id.tab_layout), view.findViewById(R.id.view_pager))
        }
    }
}
