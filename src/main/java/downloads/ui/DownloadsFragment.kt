/*
 * Shows the downloads screen as a Moxy view driven through DownloadsView by a presenter taken from
 * Koin. It renders one list backed by two adapters joined in a ConcatAdapter. The adapters are
 * built in onViewCreated, both forward clicks to presenter.onItemClick, and showItems fills them
 * later. Events go up through the activity-shared MainViewModel, from both the download button and
 * postEvent, and dialogs open on the child fragment manager.
 */
package downloads.ui

import extensions.hasLayoutManagerOfKind
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.core.os.bundleOf
import androidx.core.view.isVisible
import androidx.recyclerview.widget.ConcatAdapter
import androidx.recyclerview.widget.GridLayoutManager
import androidx.recyclerview.widget.LinearLayoutManager
import status.DownloadStatus
import app.downloads2.DownloadsMenuFragment
import app.events.ShowDownloadInputEvent
import app.files3.FilesAdapter
import app.fragment.ResultBackHandlerFragment
import app.menus.DownloadDelegateAdapter
import layout.LayoutManagerSpec
import app.viewmodel.MainViewModel
import by.kirich1409.viewbindingdelegate.viewBinding
import com.example.savefromNew.R
import files.menu.FilesMenuDialog
import moxy.ktx.moxyPresenter
import net.galvivik.helper.feature.files.children.downloads.DownloadsPresenter
import net.galvivik.helper.feature.files.databinding.FragmentDownloadsNewBinding
import net.galvivik.helper.feature.imageviewer.ImageViewerActivity
import org.koin.android.ext.android.getKoin
import org.koin.androidx.viewmodel.ext.android.sharedViewModel

class DownloadsFragment : ResultBackHandlerFragment(R.layout.fragment_downloads_new), DownloadsView {

    private val binding by viewBinding(FragmentDownloadsNewBinding::bind)
    private val presenter by moxyPresenter { getKoin().get<DownloadsPresenter>() }

    private val viewModel by sharedViewModel<MainViewModel>()

    /**
     * Reads as null when the fragment has no context, and each read builds a new manager.
     */
    private val linearLayoutManager get() = context?.let { LinearLayoutManager(it) }
    /**
     * Each read makes a new layout manager, so a recreated view never gets one that is still
     * attached to the old list.
     */
    private val gridLayoutManager get() = GridLayoutManager(context, 2)

    /**
     * These three are nullable and are filled in onViewCreated, and showItems reaches them with
     * safe calls.
     */
    private var downloadAdapter: FilesAdapter? = null
    private var fileAdapter: DownloadDelegateAdapter? = null
    private var concatAdapter: ConcatAdapter? = null

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View {
        return inflater.inflate(R.layout.fragment_downloads_new, container, false)
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        fileAdapter = DownloadDelegateAdapter(presenter::onItemClick)
        downloadAdapter = FilesAdapter(presenter::onItemClick)
        // The order in the ConcatAdapter sets the row order: DownloadDelegateAdapter rows come
        // first, then FilesAdapter rows, so showItems' downloadItems appear above its fileItems.
        concatAdapter = ConcatAdapter(fileAdapter, downloadAdapter)
        with(binding.rvDownloads) {
            adapter = concatAdapter
            // With no item animator, setItems changes show without animation.
            itemAnimator = null
        }

        binding.btnDownload.setOnClickListener { viewModel.sendEvent(ShowDownloadInputEvent) }
    }

    override fun showFileInfoDialog(position: Int, name: String, path: String, extension: String) {
        FilesMenuDialog.newInstance(name, path, extension, position, 0)
            .show(childFragmentManager, null)
    }

    override fun showItems(fileItems: List<Any>, downloadItems: List<Any>) {
        // Both adapters are updated inside one post block on the list, so they change
        // together.
        binding.rvDownloads.post {
            // downloadAdapter is the FilesAdapter and gets fileItems, while fileAdapter is the
            // DownloadDelegateAdapter and gets downloadItems.
            downloadAdapter?.setItems(fileItems)
            fileAdapter?.setItems(downloadItems)
        }
    }

    override fun openImageViewer(position: Int) {
        // A detached fragment has no context, so it opens nothing.
        val context = context ?: return
        startActivity(ImageViewerActivity.createIntent(context, emptyList(), position, true))
    }

    override fun postEvent(event: Any) {
        viewModel.sendEvent(event)
    }

    override fun showEmptyState(visible: Boolean) {
        binding.clEmptyData.isVisible = visible
    }

    override fun showDownloadDialog(id: Long, status: DownloadStatus) {
        DownloadsMenuFragment().apply {
            // Only the id and the raw status.value are passed, under these keys, and the fragment
            // manager restores them if the dialog is recreated.
            arguments = bundleOf(
                "argument_id" to id,
                "argument_status" to status.value
            )
        }.show(childFragmentManager, null)
    }

    override fun setLayoutType(layoutType: LayoutManagerSpec) {
        // A list that already has a manager of that kind keeps it, and with it its scroll position.
        if (binding.rvDownloads.hasLayoutManagerOfKind(layoutType != LayoutManagerSpec.LINEAR)) return
        // Any spec other than LINEAR gets a two-column grid. LINEAR gets a linear manager, or null
        // if the fragment has no context.
        binding.rvDownloads.layoutManager =
            if (layoutType == LayoutManagerSpec.LINEAR) linearLayoutManager else gridLayoutManager
    }

}
