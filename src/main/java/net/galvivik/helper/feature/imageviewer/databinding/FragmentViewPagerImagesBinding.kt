package net.galvivik.helper.feature.imageviewer.databinding

import android.view.View
import androidx.viewbinding.ViewBinding
import com.github.chrisbanes.photoview.PhotoView

/** View binding of layout fragment_view_pager_images (the root is the image view). */
class FragmentViewPagerImagesBinding(private val rootView: PhotoView) : ViewBinding {
    val imageViewImage: PhotoView = rootView

    override fun getRoot(): PhotoView = rootView

    companion object {
        @JvmStatic fun bind(view: View) = FragmentViewPagerImagesBinding(view as PhotoView)
    }
}
