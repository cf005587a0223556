/*
 * Abstract list screen that the presenter drives through the FilesView callbacks. Those callbacks
 * switch the file list between grid and linear layouts, fill the file and breadcrumb adapters,
 * toggle the empty, loading and breadcrumb views, or open dialogs and activities. onViewCreated
 * builds the file adapter, whose click callback sends each tap back into the presenter: it extends
 * the selection, starts selection mode, opens the item menu, or opens the file by its type.
 * Subclasses supply the presenter and may supply a breadcrumb adapter.
 */
package app.allfiles

import android.content.Intent
import android.net.Uri
import android.os.Bundle
import android.view.View
import androidx.core.os.bundleOf
import androidx.recyclerview.widget.GridLayoutManager
import androidx.recyclerview.widget.LinearLayoutManager
import app.folders.FolderAdapter
import app.folders.FolderItem
import by.kirich1409.viewbindingdelegate.viewBinding
import app.events.MainView
import com.example.savefromNew.R
import databinding.FragmentAllFilesBinding
import delete.DeleteFileDialog
import app.files.createfolder.CreateFolderFragment
import app.files.FilesAdapterModule
import app.files.AllFilesGridViewObject
import app.files.AllFilesLinearViewObject
import zalnovel.FileTypes
import app.fragment.sendResult
import mediaplayer.showMediaPlayerFragment
import app.files.menu.FilesMenuDialog
import files.moveto.view.FileMoveToDialog
import net.galvivik.helper.feature.imageviewer.ImageViewerActivity
import net.galvivik.helper.feature.pdf.PdfViewerActivity
import net.galvivik.helper.files.children.allfiles.BaseFilesPresenter
import sharing.SharingDialogFragment
import app.toolbar2.EmptyData
import app.toolbar2.ToolbarData
import app.media.ui.MvpFragmentBase
import app.viewmodel.FileItem
import java.io.File

abstract class AllFilesFragment2 : MvpFragmentBase(R.layout.fragment_all_files), FilesView {
    protected val binding by viewBinding(FragmentAllFilesBinding::bind)

    protected abstract val presenter: BaseFilesPresenter

    /**
     * Defaults to null, so showFolders only fills breadcrumbs when a subclass overrides this.
     */
    protected open val adapter: FolderAdapter? = null

    /**
     * Set only in onViewCreated; before that, showSelectedFiles and showSingleFile do nothing
     * because of the safe-call run.
     */
    private var allFilesAdapter: FilesAdapterModule? = null

    override fun showEmptyState() {
        // A two-column grid here; hideDialog switches back to a single-column list.
        binding.rvAllFiles.layoutManager = GridLayoutManager(context, 2)
    }

    override fun showFileInfo(
        name: String,
        path: String,
        extension: String,
        position: Int,
        size: Int
    ) {
        FilesMenuDialog.newInstance(name, path, extension, position, size).show(childFragmentManager, null)
    }

    override fun showFolders(items: List<FolderItem>) {
        adapter?.setItems(items)
        // Scrolls so the last breadcrumb is on screen.
        binding.rvBreadCrumbs.scrollToPosition(items.lastIndex)
    }

    override fun showSelectedFiles(index: Int, items: List<Any>, scrollTo: Boolean) {
        allFilesAdapter?.run {
            setItems(items)
            // Note the inverted flag: it scrolls only when scrollTo is false and index is not
            // negative, so index -1 just replaces the items.
            if (!scrollTo && index >= 0) binding.rvAllFiles.scrollToPosition(index)
        }
    }

    override fun setSelectionMode(enable: Boolean) {
        binding.rvBreadCrumbs.visibility = if (enable) View.VISIBLE else View.GONE
    }

    override fun showMenu(toolbarData: ToolbarData) {
        // Passes the toolbar data to sendResult under the toolbar-change request key.
        sendResult(bundleOf("bundle_key_file_toolbar_data" to toolbarData), "request_key_files_change_toolbar")
    }

    override fun showDeleteDialog(path: String, requestKey: String) {
        CreateFolderFragment.newInstance(path, requestKey).show(childFragmentManager, null)
    }

    override fun showRemovedFiles(requestKey: String, paths: List<String>) {
        SharingDialogFragment.newInstance(requestKey, paths).show(childFragmentManager, null)
    }

    override fun showMessage(index: Int) {
        context?.let {
            startActivity(ImageViewerActivity.createIntent(it, emptyList(), index, true))
        }
    }

    override fun showErrorMessage(index: Int, name: String) {
        showMediaPlayerFragment(index)
    }

    override fun showDialog(data: EmptyData) {
        binding.run {
            // Title and description are set even when isVisible is false.
            clEmptyData.visibility = if (data.isVisible) View.VISIBLE else View.GONE
            tvEmptyTitle.setText(data.title)
            tvEmptyDescription.setText(data.description)
        }
    }

    override fun setLoading(isLoading: Boolean) {
        binding.pbLoading.visibility = if (isLoading) View.VISIBLE else View.GONE
    }

    override fun shareFile(uri: Uri, type: String) {
        startActivity(Intent(Intent.ACTION_VIEW, uri).addFlags(Intent.FLAG_GRANT_READ_URI_PERMISSION).setDataAndType(uri, "$type/*"))
    }

    override fun showPaths(paths: List<String>) {
        FileMoveToDialog.newInstance(paths, false).show(childFragmentManager, null)
    }

    override fun showRenameDialog(path: String, name: String) {
        startActivity(Intent(activity, PdfViewerActivity::class.java).putExtra("file_path", path))
    }

    override fun hideDialog() {
        // Without a context the layout manager is set to null.
        binding.rvAllFiles.layoutManager = context?.let { LinearLayoutManager(it) }
    }

    override fun showSingleFile(index: Int, item: Any, scrollTo: Boolean) {
        allFilesAdapter?.run {
            // Replaces one item in place and refreshes only that row; a negative index changes
            // nothing.
            if (index >= 0) {
                items[index] = item
                notifyItemChanged(index)
                if (!scrollTo) binding.rvAllFiles.scrollToPosition(index)
            }
        }
    }

    override fun showAddedFiles(requestKey: String, paths: List<String>) {
        DeleteFileDialog.newInstance(requestKey, paths).show(childFragmentManager, null)
    }

    override fun interceptsBackPress(): Boolean {
        // While selecting, back is consumed and handed to handleBack; returning false leaves the
        // press to normal handling.
        if (presenter.selectMode) {
            presenter.handleBack()
            return true
        }
        return false
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        // The callback gets the tapped view object and a bundle of action flags.
        allFilesAdapter = FilesAdapterModule { view, bundle ->
            val index = bundle.getInt("bundle_key_position", 0)
            val settings = bundle.getBoolean("ACTION_SHOW_MENU", false)
            val isLongClick = bundle.getBoolean("ACTION_LONG_CLICK", false)
            // Called on every tap, before any branch is chosen.
            presenter.onFilesChanged()
            // Both view object kinds become the same FileItem with 0 in the fourth slot; any other
            // kind throws IllegalStateException through error().
            val file = when (view) {
                is AllFilesLinearViewObject -> FileItem(view.name, view.path, view.extension, 0, view.size)
                is AllFilesGridViewObject -> FileItem(view.name, view.path, view.extension, 0, view.size)
                else -> error("Unknown viewObject")
            }
            presenter.run {
                // Order decides the action: in selection mode, even a long click or menu tap only
                // calls loadFilesAt(index).
                when {
                    selectMode -> loadFilesAt(index)
                    // selectMode is already false when this branch runs, so a long click always
                    // turns it on, loads the index and logs files_select.
                    isLongClick -> if (!selectMode) {
                        selectMode = true
                        loadFilesAt(index)
                        analytics.logEvent("files_select", emptyMap())
                    }
                    settings -> viewState.showFileInfo(file.name, file.path, file.extension, index, this.toolbarIndex)
                    else -> {
                        val extension = file.extension
                        // A copy, so the filters below read a snapshot of the presenter's files.
                        val items = files.toList()
                        // The first matching check wins. For example, a tapped image sends
                        // processFiles only the image files, and video and media are not checked.
                        when {
                            FileTypes.isImage(extension) -> processFiles(file, ArrayList(items.filter { x -> FileTypes.isImage(x.extension) }))
                            FileTypes.isVideo(extension) -> processFiles(file, ArrayList(items.filter { x -> FileTypes.isVideo(x.extension) }))
                            FileTypes.isMedia(extension) -> processFiles(file, ArrayList(items.filter { x -> FileTypes.isMedia(x.extension) }))
                            FileTypes.isPdf(extension) -> viewState.showRenameDialog(file.path, file.name)
                            // A folder tap passes its path to the presenter's onFileClicked
                            // instead of opening a viewer.
                            FileTypes.isFolder(extension) -> file.path.onFileClicked()
                            else -> viewState.shareFile(FileTypes.toUri(this.context, "com.example.savefromNew", File(file.path)), "*")
                        }
                        // Logged for every open branch, folders and PDFs included, with the raw
                        // extension.
                        analytics.logEvent("files_file_open", mapOf("file_format" to extension))
                    }
                }
            }
        }

        binding.rvAllFiles.run {
            adapter = allFilesAdapter
            // Tells RecyclerView that content changes will not alter its own size.
            setHasFixedSize(true)
        }

        // Does nothing when the host activity does not implement MainView.
        binding.btnDownload.setOnClickListener { (activity as? MainView)?.setSelectedNavItem(R.id.navigation_browser) }
    }
}
