package imageviewer2

import adapters.BaseAdapter
import androidx.fragment.app.FragmentManager
import app.convert.RunningConvertUseCase
import app.files4.FilesModule
import app.media.ui.MediaFilesFragment
import app.media.ui.MediaFilesFragment.FilesClickHandler
import com.adcolony.sdk.l0_2
import moxy.ktx.moxyPresenter
import net.galvivik.helper.feature.imageviewer.ImageViewerActivity
import net.galvivik.helper.files.children.images.ImagesPresenter
import net.galvivik.helper.files.common.BaseMediaPresenter

class ImagesFragment : MediaFilesFragment() {

    private val presenter by moxyPresenter {
        // Resolved with no parameters, unlike the tooltip presenter.
        l0_2.q(this).get(null,
            ImagesPresenter::class, null) as ImagesPresenter
    }

    /**
     * Returns the moxy delegate, so the base class shares its single instance.
     */
    override fun createPresenter(): BaseMediaPresenter<*> = presenter

    override fun createAdapter(p: Function2<*, *, *>): BaseAdapter {
        // The handler must be a FilesClickHandler; any other type fails this cast.
        return FilesModule(p as FilesClickHandler)
    }

    override fun showMessage(message: Int) {
        val context = context
        // Context is null once detached, and the message is then dropped.
        if (context != null) {
            // Opens the image viewer with an empty list and the message id.
            startActivity(ImageViewerActivity.Navigator.createIntent(context, emptyList(), message, true))
        }
    }

    /**
     * These view callbacks do nothing on this screen.
     */
    override fun setActionsEnabled(enabled: Boolean, visible: Boolean) {
    }

    override fun setRefreshing(refreshing: Boolean) {}

    override fun setLoading(loading: Boolean) {}

    override fun showDialog(launcher: (FragmentManager) -> Unit) {}

    override fun showConvertData(convertData: RunningConvertUseCase.Running) {
    }

}
