/*
 * Shows one image full-screen from a URI string passed in fragment arguments. onCreate reads the
 * string, and onViewCreated uses it twice: once to start the repository's handleUri flow in the
 * lifecycle scope, and once to load the picture with Glide into a PhotoView. Build the fragment
 * with newInstance, because without arguments uri stays null and no flow is started.
 */
package imageviewer

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.core.os.bundleOf
import androidx.fragment.app.Fragment
import androidx.lifecycle.lifecycleScope
import by.kirich1409.viewbindingdelegate.viewBinding
import com.bumptech.glide.Glide
import com.example.savefromNew.R
import com.github.chrisbanes.photoview.PhotoView
import androidx.core.net.toUri
import kotlinx.coroutines.flow.launchIn
import net.galvivik.helper.feature.imageviewer.databinding.FragmentViewPagerImagesBinding
import org.koin.android.ext.android.inject
import repository.DownloadsRepository
import app.files.downloads2.setBackgroundRes

class ImageViewerFragment : Fragment() {
    /**
     * The binding binds requireView(), so it is only usable once onCreateView has returned a view.
     */
    private val binding by viewBinding({ fragment: Fragment ->
        FragmentViewPagerImagesBinding.bind(fragment.requireView())
    })
    /**
     * Resolved lazily from Koin on first access.
     */
    private val repository by inject<DownloadsRepository>()
    private var uri: String? = null

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        arguments?.let {
            uri = it.getString(ARG_URI)
        }
    }

    override fun onCreateView(
        inflater: LayoutInflater, container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View? {
        return inflater.inflate(R.layout.fragment_view_pager_images, container, false)
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        // The flow is collected in lifecycleScope, so collection stops when the fragment is
        // destroyed.
        uri?.let { modelK ->
            repository
                .handleUri(modelK.toUri())
                .launchIn(lifecycleScope)
        }
        setBackgroundRes(android.R.color.background_dark, binding.imageViewImage)

        Glide.with(this)
            .load(uri)
            .into(view.findViewById<PhotoView>(R.id.image_view_image))
    }

    companion object {
        fun newInstance(uri: String) = ImageViewerFragment().apply {
            arguments = bundleOf(ARG_URI to uri)
        }

        /**
         * The key shared by newInstance and onCreate.
         */
        private const val ARG_URI = "argument_uri"
    }
}
