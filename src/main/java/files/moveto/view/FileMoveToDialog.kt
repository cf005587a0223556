/*
 * Full-screen dialog for choosing a destination folder, either to move the selected paths or to
 * change the download path. Tapping a folder pushes it onto the presenter's pathStack and reloads,
 * and the presenter then updates the screen through the view methods. A folder made in the child
 * create-folder dialog comes back as a fragment result that reloads the current path.
 */
package files.moveto.view

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.Toast
import androidx.core.os.bundleOf
import androidx.recyclerview.widget.GridLayoutManager
import androidx.recyclerview.widget.LinearLayoutManager
import by.kirich1409.viewbindingdelegate.viewBinding
import com.example.savefromNew.R
import moxy.MvpAppCompatDialogFragment
import moxy.ktx.moxyPresenter
import net.galvivik.helper.files.children.allfiles.moveto.FileMoveToPresenter
import net.galvivik.helper.databinding.DialogFileMoveToBinding
import org.koin.android.ext.android.get
import app.fragment.bindResultListeners
import app.fragment.sendEmptyResult
import app.fragment.sendResult
import app.files.createfolder.CreateFolderFragment
import zalnovel.FileFormatter
import app.viewmodel.FileItem
import files.moveto.adapter.FileMoveToAdapter
import files.moveto.adapter.GridItemViewObject
import files.moveto.adapter.ListItemViewObject

internal class FileMoveToDialog : MvpAppCompatDialogFragment(), FileMoveToView {
    companion object Factory {
        private const val REQUEST_KEY_MOVE_TO_FOLDER_CREATED = "request_key_move_to_folder_created"
        private const val ARGUMENT_PATHS = "argument_paths"
        private const val ARGUMENT_IS_CHANGE_DOWNLOAD_PATH = "argument_is_change_download_path"

        /**
         * Copies paths into an ArrayList so bundleOf can store it; keeping both values in the
         * arguments lets them survive fragment recreation.
         */
        fun newInstance(paths: List<String>, isChangeDownloadPath: Boolean): FileMoveToDialog {
            return FileMoveToDialog().apply {
                arguments = bundleOf(
                    ARGUMENT_PATHS to ArrayList(paths),
                    ARGUMENT_IS_CHANGE_DOWNLOAD_PATH to isChangeDownloadPath
                )
            }
        }
    }
    private val binding by viewBinding(DialogFileMoveToBinding::bind)
    /**
     * Built through Koin with parameters from FilePathProvider; moxyPresenter keeps the instance
     * across configuration changes, and internal visibility lets RequestKeyListener reach it.
     */
    internal val presenter by moxyPresenter { get<FileMoveToPresenter>(parameters = FilePathProvider(this)) }
    /**
     * Null until onViewCreated builds it; showItems skips the data update while it is null.
     */
    private var adapter: FileMoveToAdapter? = null

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)

        setStyle(STYLE_NO_TITLE, R.style.AppTheme)
    }

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View {
        return inflater.inflate(R.layout.dialog_file_move_to, container, false)
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {

        adapter = FileMoveToAdapter { viewObject, args ->
            val position = args.getInt("bundle_key_position", 0)
            // List and grid rows carry the same fields, so both become a FileItem; any other view
            // object type throws IllegalStateException through error.
            val fileItem = when (viewObject) {
                is ListItemViewObject -> FileItem(
                    name = viewObject.name,
                    path = viewObject.path,
                    extension = viewObject.extension,
                    date = viewObject.date
                )
                is GridItemViewObject -> FileItem(
                    name = viewObject.name,
                    path = viewObject.path,
                    extension = viewObject.extension,
                    date = viewObject.date
                )
                else -> error("Unknown viewObject")
            }
            // Open the clicked folder
            if (FileFormatter.isFolder(fileItem.extension) && fileItem.path.isNotEmpty()) {
                // Only folders with a non-empty path navigate; the path is pushed before
                // updateTitle and loadFiles, so the stack already holds the opened folder when
                // they run.
                presenter.apply {
                    pathStack.addLast(fileItem.path)
                    updateTitle()
                    loadFiles(fileItem.path)
                }
            }
        }

        binding.rvMoveTo.apply {
            adapter = this@FileMoveToDialog.adapter
            setHasFixedSize(true)
        }

        // The key matches the one given to CreateFolderFragment on childFragmentManager, and
        // RequestKeyListener reloads the current folder when the result arrives.
        bindResultListeners {
            markChildTarget(REQUEST_KEY_MOVE_TO_FOLDER_CREATED)
            listener = RequestKeyListener(this@FileMoveToDialog)
        }

        binding.btnMoveHere.setOnClickListener {
            presenter.clickMoveHere()
        }
    }

    override fun showMoveButtonText(text: Int) {
        binding.btnMoveHere.setText(text)
    }

    override fun showItems(position: Int, items: List<*>, isList: Boolean) {
        context?.let {
            // The layout manager is replaced on every call, so a switch between the list and the
            // two-column grid takes effect.
            binding.rvMoveTo.layoutManager = if (isList) {
                LinearLayoutManager(it)
            } else {
                GridLayoutManager(context, 2)
            }
        }
        adapter?.apply {
            submitItems(items)
            // A non-negative position refreshes only that row and scrolls near it; a negative
            // position redraws the whole list.
            if (position >= 0) {
                notifyItemChanged(position)
                binding.rvMoveTo.scrollToPosition(position - 1)
            } else {
                notifyDataSetChanged()
            }
        }
    }

    override fun setToolbarTitle(title: String, subtitle: String) {
        binding.toolbar.apply {
            this.title = title
            this.subtitle = subtitle
            // The listeners are set again with each title; menu clicks go to the presenter, and
            // the navigation icon dismisses the dialog without moving anything.
            setOnMenuItemClickListener { presenter.onMenuClick(it) }
            setNavigationOnClickListener { dismiss() }
        }
    }

    override fun close() {
        dismiss()
    }

    override fun showFileMoved(path: String) {
        // Both results are sent on every call: an empty files-moved signal and the destination
        // path under result_key_download_path.
        sendEmptyResult("request_key_file_moved_all_files")
        sendResult(bundleOf("result_key_download_path" to path), "request_key_download_path_changed")
    }

    override fun showMoveError() {
        Toast.makeText(context, R.string.files_move_error, Toast.LENGTH_SHORT).show()
    }

    override fun showCreateFolderDialog(path: String) {
        CreateFolderFragment.newInstance(path, REQUEST_KEY_MOVE_TO_FOLDER_CREATED).show(childFragmentManager, null)
    }
}
