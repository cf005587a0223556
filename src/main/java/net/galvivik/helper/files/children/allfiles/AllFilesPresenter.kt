/*
 * Presents a folder-by-folder view of external storage, keeping the open folders as a stack in
 * folders whose first entry, with an empty path, is the top level. Navigation methods (openFolder,
 * onFileClicked, navigateUp) change that stack and then call loadFiles on its last entry, which
 * collects the interactor's file flow into files. After such a change they call updateToolbar and
 * the viewState methods, so the menu and breadcrumbs follow the stack. pendingPath holds a file
 * being revealed: it is highlighted and scrolled to until onFilesChanged clears it.
 */
package net.galvivik.helper.files.children.allfiles

import app.allfiles.FilesView
import app.drm.Analytics
import android.content.Context
import com.example.savefromNew.R
import app.downloads.filter.SortLayoutFlowHolder
import app.folders.FolderItem
import app.fragment.ResultListenerRegistry
import interactor.FilesInteractor
import kotlinx.coroutines.Job
import kotlinx.coroutines.flow.flow
import kotlinx.coroutines.flow.launchIn
import kotlinx.coroutines.flow.onEach
import kotlinx.coroutines.flow.onStart
import kotlinx.coroutines.yield
import moxy.presenterScope
import storage.Storage
import app.toolbar2.ToolbarData
import serialization.FileItemMapper
import app.viewmodel.FileListHolder

class AllFilesPresenter(
    override val context: Context,
    override val fileSource: FileListHolder,
    private val fileRepository: FilesInteractor,
    override val mediaStore: Storage,
    override val layoutTypeFlow: SortLayoutFlowHolder,
    override val analytics: Analytics
) : BaseFilesPresenter() {

    private var currentPath = ""
    /**
     * Path of the file openFolder was asked to reveal; it stays empty when no file is being
     * revealed.
     */
    private var pendingPath = ""

    /**
     * Invariant after onFirstViewAttach: at least one entry, the first with an empty path; size >
     * 1 means the user is inside a folder.
     */
    val folders = ArrayDeque<FolderItem>()

    override fun onFirstViewAttach() {
        folders.addLast(FolderItem(""))
        super.onFirstViewAttach()
    }

    /**
     * Each call starts a new collection of the file flow in presenterScope and replaces the files
     * list on every emission.
     */
    fun loadFiles(dir: String = currentPath, showUnseen: Boolean = false) {
        var isLoading = false
        selectedFiles.clear()

        // An empty dir maps to the storage root with a trailing slash, e.g. root
        // "/storage/emulated/0" gives "/storage/emulated/0/".
        currentPath = if (dir.isEmpty()) {
            "${mediaStore.getExternalStorageRoot()}/$dir"
        } else {
            dir
        }

        fileRepository.getFiles(currentPath)
            .onStart { isLoading = true }
            .onEach { input ->
                // Scroll to the pending file only when asked to
                val unseenFileIndex = if (showUnseen) {
                    input.indexOfFirst { it.path == pendingPath }
                } else {
                    -1
                }

                updateLayoutByType(unseenFileIndex, input)
                files.apply {
                    clear()
                    addAll(input)
                }
                updateToolbar()
                isLoading = false
            }
            .launchIn(presenterScope)

        // The check runs in a coroutine that yields first, so the files flow has a chance to start
        // and set isLoading; the spinner shows only while loading with an empty list.
        launchAction {
            viewState.setLoading(isLoading && files.isEmpty())
        }
    }

    /**
     * Returns false only at the top level when isRoot is true, letting the caller handle back;
     * every other path returns true.
     */
    fun navigateUp(isRoot: Boolean): Boolean {
        if (selectMode) {
            handleBack()
        } else {
            if (folders.size > 1) {
                folders.removeLast()
                loadFiles(folders.last().path)
                viewState.showFolders(folders.toList())
            } else if (folders.size == 1) {
                if (isRoot) {
                    return false
                }
                // At the top level without isRoot, this reloads the storage root instead of
                // leaving.
                loadFiles("")
            }
            updateToolbar()
        }
        viewState.setSelectionMode(folders.size > 1)
        return true
    }

    /**
     * Wraps action in a one-shot flow that yields before running it, so it runs after coroutines
     * already queued in presenterScope.
     */
    fun launchAction(action: () -> Unit): Job {
        return flow<Unit> { action() }
            .onStart { yield() }
            .launchIn(presenterScope)
    }

    fun openFolder(path: String, isRoot: Boolean) {
        // A root or empty request reloads the current folder and leaves the stack and pendingPath
        // unchanged.
        if (path.isEmpty() || isRoot) {
            loadFiles(currentPath)
            return
        }

        val root = mediaStore.getExternalStorageRoot()
        pendingPath = path
        val dir = path.substringBeforeLast("/")
        files.clear()
        folders.clear()

        // Rebuild the folder stack from the storage root down to the file's folder
        folders.addLast(FolderItem(""))
        if (dir.removeSuffix("/") == root) {
            folders.addLast(FolderItem(root))
        } else {
            // Example: root "/storage/emulated/0", path ".../0/Download/a/b.txt" gives chunks
            // ["Download","a"] and a stack of "", ".../0/Download", ".../0/Download/a".
            val chunks = dir.removePrefix("$root/").removeSuffix("/").split("/")
            var currentPathInside = "$root/${chunks.first()}"
            folders.addLast(FolderItem(currentPathInside))

            chunks.drop(1)
                .forEach { chunk ->
                    currentPathInside = folders.last().path + "/$chunk"
                    val model = FolderItem(currentPathInside)
                    folders.addLast(model)
                }
        }

        // showUnseen is true so the list scrolls to pendingPath once it appears.
        loadFiles(folders.last().path, true)
        viewState.showFolders(folders.toList())
        viewState.setSelectionMode(folders.size > 1)
    }

    override fun String.isSelected() = this == pendingPath

    /**
     * An empty path is ignored; otherwise the path is pushed so navigateUp can pop back to the
     * previous folder.
     */
    override fun String.onFileClicked() {
        val path = this
        if (path.isNotEmpty()) {
            folders.addLast(FolderItem(path))
            updateToolbar()
            loadFiles(path)
            viewState.showFolders(folders.toList())
            viewState.setSelectionMode(folders.size > 1)
        }
    }

    override val toolbarIndex = 0

    override fun reloadFiles() {
        loadFiles()
    }

    override fun updateToolbar() {
        val arrowLeft = R.drawable.ic_app_arrow_left
        val toolbarData = if (selectMode) {
            val selectedCount = selectedFiles.size
            // Equal sizes select all; e.g. 3 of 3 selected shows unselect-all, and with none
            // selected only select-all is visible.
            val selectedAll = files.size == selectedCount

            ToolbarData(
                navigationIcon = arrowLeft,
                title = context.getString(R.string.files_selected) + selectedCount,
                visibleIcons = ((if (selectedFiles.isNotEmpty()) {
                    listOf(
                        R.id.action_share,
                        R.id.action_delete,
                        R.id.action_move_to
                    )
                } else {
                    emptyList()
                }) + (if (selectedAll) R.id.action_unselect_all else R.id.action_select_all)).toMutableList(),
                0
            )
        } else {
            val inner = folders.size > 1
            ToolbarData(
                navigationIcon = if (inner) arrowLeft else null,
                title = if (inner) {
                    FileItemMapper.getTitle(context, folders.last().path)
                } else {
                    context.getString(R.string.navigation_files)
                },
                visibleIcons = mutableListOf(
                    R.id.action_new_folder,
                    R.id.action_sort,
                    R.id.action_display_type
                ),
                0
            )
        }

        viewState.showMenu(toolbarData)
    }



    /**
     * Example: prefix "x_" gives "x_all_files".
     */
    override fun getRequestKey(prefix: String) = "${prefix}all_files"




    override fun onFilesChanged() {
        pendingPath = ""
    }

    override fun ResultListenerRegistry.registerResultHandlers() {
        val registrar = this
        registrar.register("request_key_file_moved_all_files") {
            reloadFiles()
        }

        registrar.register("request_key_navigate_up_all_files") {
            navigateUp(false)
        }

        registrar.register("request_key_create_folder_all_files") {
            // Passes the current folder and the key that the folder-created handler below listens
            // on.
            viewState.showDeleteDialog(currentPath, "request_key_folder_created_all_files")
        }

        registrar.register("request_key_folder_created_all_files") {
            it.getString("result_key_path")?.let { path ->
                openFolder(path, true)
            }
        }

        registrar.register("request_key_file_move_to_all_files") {
            // Selected paths are copied into a new list before handleBack runs.
            val paths = arrayListOf<String>()
            if (selectedFiles.isNotEmpty()) {
                paths.addAll(selectedFiles)
                viewState.showPaths(paths)
            }
            handleBack()
            analytics.logEvent("files_select_move", emptyMap())
        }

        registrar.register("request_key_show_file_all_files") { bundle ->
            launchAction(SearchResultHandler(this@AllFilesPresenter, bundle))
        }
    }
}
