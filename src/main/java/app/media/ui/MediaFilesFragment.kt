/*
 * Shows downloads and files in one RecyclerView through a ConcatAdapter made of a downloads
 * adapter and a files adapter built by the subclass, with two header adapters inserted only while
 * there are downloads. Subclasses supply the presenter and the files adapter. The presenter then
 * drives the screen through the MediaFilesView methods, which fill the adapters, refresh the
 * headers, switch between a list and a two-column grid, and open dialogs. onViewCreated must run
 * first: until then every adapter field is null, so the safe calls turn item and header updates
 * into no-ops. GridSpanSizeLookup reads concatAdapter so that header rows span both columns.
 */
package app.media.ui

import extensions.hasLayoutManagerOfKind
import android.os.Bundle
import android.view.View
import androidx.core.os.bundleOf
import androidx.core.view.isVisible
import androidx.recyclerview.widget.ConcatAdapter
import androidx.recyclerview.widget.GridLayoutManager
import androidx.recyclerview.widget.LinearLayoutManager
import adapter.BaseAdapter
import app.converter.NavigationClickListener
import delete.DeleteFileDialog
import app.downloads.DownloadAdapterModule
import app.downloads.HeaderAdapterModule
import app.downloads2.DownloadsMenuFragment
import app.files.menu.FilesMenuDialog
import app.fragment.sendResult
import app.toolbar2.ToolbarData
import by.kirich1409.viewbindingdelegate.viewBinding
import com.example.savefromNew.R
import extensions.runUpdate
import layout.LayoutType
import net.galvivik.helper.databinding.FragmentMediaFilesBinding
import net.galvivik.helper.files.common.BaseMediaPresenter
import sharing.SharingDialogFragment
import status.DownloadStatus

abstract class MediaFilesFragment(
) : MvpFragmentBase(R.layout.fragment_media_files), MediaFilesView {

    protected val binding by viewBinding(FragmentMediaFilesBinding::bind)

    var filesAdapter: BaseAdapter? = null
    var downloadsAdapter: DownloadAdapterModule? = null
    var downloadHeader: HeaderAdapterModule? = null
    var filesHeader: HeaderAdapterModule? = null
    /**
     * Null until onViewCreated; GridSpanSizeLookup reads it to find which adapter owns a position.
     */
    var concatAdapter: ConcatAdapter? = null

    /**
     * Each read builds a new manager, so setLayoutType installs a fresh one whenever the kind
     * changes.
     */
    private val gridLayoutManager
        get() = GridLayoutManager(context, 2).apply {
            spanSizeLookup = GridSpanSizeLookup(this@MediaFilesFragment)
        }
    /**
     * Null while the fragment has no context.
     */
    private val linearLayoutManager get() = context?.let { LinearLayoutManager(it) }

    override fun showStatusDialog(id: Long, status: DownloadStatus) {
        // Passes the id and the status's value as arguments to the downloads menu.
        DownloadsMenuFragment().apply {
            arguments = bundleOf(
                "argument_id" to id,
                "argument_status" to status.value,
            )
        }.show(childFragmentManager, null)
    }

    override fun showItems(fileItems: List<Any>, downloadItems: List<Any>) {
        binding.rvVideo.runUpdate {
            downloadsAdapter?.setItems(downloadItems)
            filesAdapter?.setItems(fileItems)

            // With no downloads the list shows no header rows at all.
            if (downloadItems.isEmpty()) {
                downloadHeader?.let { header -> concatAdapter?.removeAdapter(header) }
                filesHeader?.let { header -> concatAdapter?.removeAdapter(header) }
            } else {
                // The order of these two inserts matters. Starting from [downloads, files], the
                // first insert gives [downloadHeader, downloads, files], and index 2 then puts the
                // files header just before files.
                downloadHeader?.let { header -> concatAdapter?.addAdapter(0, header) }
                filesHeader?.let { header -> concatAdapter?.addAdapter(2, header) }
            }
        }
    }

    override fun updateItem(
        position: Int,
        item: Any,
    ) {
        // position indexes the files adapter's own items, not the combined list, and must lie
        // within them. ConcatAdapter maps the change notice to the matching combined row.
        filesAdapter?.let { adapter ->
            adapter.items[position] = item
            adapter.notifyItemChanged(position)
        }
    }

    override fun showPathsDialog(
        requestKey: String,
        paths: List<String>,
    ) {
        DeleteFileDialog.newInstance(requestKey, paths)
            .show(childFragmentManager, null)
    }

    override fun publishToolbarData(toolbarData: ToolbarData) {
        sendResult(
            bundleOf("bundle_key_file_toolbar_data" to toolbarData),
            "request_key_files_change_toolbar",
        )
    }

    override fun updateHeaders(
        downloadHeaderItems: List<Any>,
        filesHeaderItems: List<Any>,
    ) {
        // Only row 0 of each header is redrawn, so any further header rows would not refresh here.
        downloadHeader?.let { header ->
            header.setItems(downloadHeaderItems)
            header.notifyItemChanged(0)
        }
        filesHeader?.let { header ->
            header.setItems(filesHeaderItems)
            header.notifyItemChanged(0)
        }
    }

    override fun setTitle(title: Int) {
        binding.tvEmptyTitle.setText(title)
    }

    override fun setLayoutType(type: LayoutType) {
        // Any type other than LINEAR gets the two-column grid. A list that already has a manager
        // of that kind keeps it, and with it its scroll position.
        if (binding.rvVideo.hasLayoutManagerOfKind(type != LayoutType.LINEAR)) return
        binding.rvVideo.layoutManager = if (type == LayoutType.LINEAR) {
            // With no context this assigns null, and the list is left without a layout manager.
            linearLayoutManager
        } else {
            gridLayoutManager
        }
    }

    abstract fun createPresenter(): BaseMediaPresenter

    abstract fun createAdapter(onItemClick: FilesClickHandler): BaseAdapter


    override fun showFileDetails(
        name: String,
        path: String,
        extension: String,
        size: Int,
        position: Int,
    ) {
        FilesMenuDialog
            .newInstance(name, path, extension, size, position)
            .show(childFragmentManager, null)
    }


    override fun interceptsBackPress(): Boolean {
        val presenter = createPresenter()
        // Back is consumed only while a selection is on, and the selection is reset before
        // returning.
        return if (presenter.selectionMode.selectionEnabled) {
            presenter.disableSelectMode()
            true
        } else {
            false
        }
    }

    override fun setEmptyVisible(isVisible: Boolean) {
        binding.clEmptyData.isVisible = isVisible
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        downloadHeader = HeaderAdapterModule()
        // Each adapter takes onItemClick from its own createPresenter call, so clicks go to
        // whichever presenter each of those calls returns.
        downloadsAdapter = DownloadAdapterModule(createPresenter()::onItemClick)
        filesHeader = HeaderAdapterModule()
        filesAdapter = createAdapter(createPresenter()::onItemClick)

        // Downloads come first. The headers are not added here; showItems adds them once there are
        // downloads.
        concatAdapter = ConcatAdapter(
            downloadsAdapter!!,
            filesAdapter!!,
        )
        binding.rvVideo.apply {
            adapter = concatAdapter
            // Without an item animator, item changes and header insertions appear at once instead
            // of animating.
            itemAnimator = null
        }

        binding.btnDownload.setOnClickListener(NavigationClickListener(this, 1))
    }

    override fun showSelectionDialog(
        requestKey: String,
        paths: List<String>,
    ) {
        SharingDialogFragment.newInstance(requestKey, paths)
            .show(childFragmentManager, null)
    }

}
