/*
 * Wraps an already inflated activity_images root and resolves its toolbar and image pager by id
 * once, in the property initializers at construction.
 */
package net.galvivik.helper.feature.imageviewer.databinding

import android.view.View
import androidx.appcompat.widget.Toolbar
import androidx.viewbinding.ViewBinding
import androidx.viewpager2.widget.ViewPager2
import com.example.savefromNew.R

/** View binding of layout activity_images. */
class ActivityImagesBinding(private val rootView: View) : ViewBinding {
    @JvmField val toolbar: Toolbar = rootView.findViewById(R.id.toolbar)
    @JvmField val viewPagerImages: ViewPager2 = rootView.findViewById(R.id.view_pager_images)

    override fun getRoot(): View = rootView

    companion object {
        /**
         * Takes a view that is already inflated; this class has no inflate, so the caller inflates
         * the layout itself.
         */
        @JvmStatic fun bind(view: View) = ActivityImagesBinding(view)
    }
}
