/*
 * Images page that reuses MediaFilesFragment with an ImagesPresenter from Koin and the
 * FilesTypeRegistry adapter. The convert, loading-more, selection and dialog hooks have no effect
 * here.
 */
package images

import adapter.ItemClickHandler
import app.convert.RunningConvertUseCase
import app.files.ui.FilesTypeRegistry
import convert.MediaFilesFragment
import moxy.ktx.moxyPresenter
import net.galvivik.helper.feature.files.base.BaseMediaPresenter
import net.galvivik.helper.feature.files.children.images.ImagesPresenter
import org.koin.android.ext.android.get

/** The Images page (tab 2) of the 4-tab Files screen. */
class ImagesFragment : MediaFilesFragment() {
    /**
     * moxyPresenter keeps one presenter across configuration changes; Koin's get only constructs
     * it.
     */
    private val presenter by moxyPresenter { get<ImagesPresenter>() }

    override fun createAdapter(onItemClick: ItemClickHandler) = FilesTypeRegistry(onItemClick)
    /**
     * Hands the base class that same instance.
     */
    override fun createPresenter(): BaseMediaPresenter = presenter
    override fun setConvertProgressVisibility(isVisible: Boolean) = Unit
    override fun setLoading(isMore: Boolean) = Unit
    override fun updateSelectionState(isSelectionMode: Boolean, hasSelection: Boolean) = Unit
    override fun showDialog(running: RunningConvertUseCase.Running) = Unit
}
