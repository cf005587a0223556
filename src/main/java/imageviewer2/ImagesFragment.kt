/*
 * An image list screen built on MediaFilesFragment. The presenter comes from Koin through Moxy,
 * the adapter is a FilesModule wrapping the click handler, and showMessage opens the image viewer.
 * The action, refresh, loading, dialog and convert-state callbacks have empty bodies, so those
 * updates change nothing on this screen.
 */
package imageviewer2

import adapter.BaseAdapter
import androidx.fragment.app.FragmentManager
import app.convert.RunningConvertUseCase
import app.files4.FilesModule
import app.media.ui.MediaFilesFragment
import app.media.ui.FilesClickHandler
import moxy.ktx.moxyPresenter
import org.koin.android.ext.android.get
import net.galvivik.helper.feature.imageviewer.ImageViewerActivity
import net.galvivik.helper.files.children.images.ImagesPresenter
import net.galvivik.helper.files.common.BaseMediaPresenter

class ImagesFragment : MediaFilesFragment() {

    private val presenter by moxyPresenter {
        get<ImagesPresenter>()
    }

    /**
     * Hands the Moxy-held presenter to the base class.
     */
    override fun createPresenter(): BaseMediaPresenter = presenter

    /**
     * The click handler is passed straight into the adapter, so taps reach the presenter.
     */
    override fun createAdapter(p: FilesClickHandler): BaseAdapter {
        return FilesModule(p)
    }

    /**
     * message is forwarded to the viewer as its position argument.
     */
    override fun showMessage(message: Int) {
        // The local copy allows a smart cast after the null check. Nothing starts once the
        // fragment is detached.
        val context = context
        if (context != null) {
            // Opens the image viewer at the tapped image; an empty list makes it show the files last handed over.
            startActivity(ImageViewerActivity.Navigator.createIntent(context, emptyList(), message, true))
        }
    }

    override fun setActionsEnabled(enabled: Boolean, visible: Boolean) {
    }

    override fun setRefreshing(refreshing: Boolean) {}

    override fun setLoading(loading: Boolean) {}

    override fun showDialog(launcher: (FragmentManager) -> Unit) {}

    override fun showState(convertData: RunningConvertUseCase.Running) {
    }

}
