/*
 * Keeps a file list and the set of selected paths, and renders them through a Moxy view as linear
 * or grid items, with a toolbar that changes between browse and select mode. Once the first view
 * attaches, four sources change this state: layout and sort values, changes to image media, and
 * results delivered under request keys (select mode, toolbar actions, deletions, renames). Many of
 * these paths end by rebuilding the items in updateLayoutByType, and often the toolbar too.
 * Subclasses supply the context, file source, request keys, reload logic and per-path selection
 * check.
 */
package net.galvivik.helper.files.children.allfiles

import app.drm.Analytics
import android.content.Context
import android.provider.MediaStore
import androidx.annotation.ColorRes
import com.example.savefromNew.R
import app.viewmodel.FileItem
import zalnovel.FileTypes
import app.fragment.ResultListenerRegistry
import app.fragment.registerResultListeners
import app.allfiles.ClearSelectionCoroutine
import app.allfiles.FilteredFlow
import app.allfiles.OpenFileCoroutine
import app.allfiles.SelectedItemsRender
import app.allfiles.SelectedLayoutUpdate
import app.allfiles.StoreFilesCoroutine
import app.files.AllFilesGridViewObject
import app.files.AllFilesLinearViewObject
import app.viewmodel.FileListHolder
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.flow.flow
import kotlinx.coroutines.flow.flowOn
import kotlinx.coroutines.flow.launchIn
import kotlinx.coroutines.flow.onEach
import layout.LayoutType
import moxy.MvpPresenter
import moxy.presenterScope
import app.downloads.filter.SortLayoutFlowHolder
import sort.SortHelper
import storage.Storage
import app.toolbar2.EmptyData
import app.toolbar2.ToolbarData
import serialization.FileItemMapper
import app.allfiles.FilesView

abstract class BaseFilesPresenter : MvpPresenter<FilesView>() {

    /**
     * Current items in display order. Changes made in place (sort, delete, rename) reach the view
     * only after a call to updateLayoutByType.
     */
    val files = arrayListOf<FileItem>()
    /**
     * Holds paths, not items. The linked set drops duplicates and keeps the order of selection,
     * and that order is what the share and delete actions pass on.
     */
    val selectedFiles = linkedSetOf<String>()

    /**
     * Read by createItem and updateToolbar, so a change here needs both the items and the menu
     * redrawn.
     */
    var selectMode = false
    /**
     * The layout the items were last built for. Each new value from layoutTypeFlow is compared
     * with it to tell a layout switch from a re-sort.
     */
    var layoutType = LayoutType.LINEAR

    override fun onFirstViewAttach() {
        // Each value pairs a layout with a sort order. For example, if items are loaded in LINEAR
        // and (GRID, s) arrives, they are only rebuilt as grid objects, without re-sorting. If
        // (LINEAR, s) arrives, the list is re-sorted by s in place and redrawn. An empty list
        // always reloads from the source instead.
        layoutTypeFlow
            .observe()
            .onEach {
                if (it.first == LayoutType.LINEAR) {
                    viewState.hideDialog()
                } else {
                    viewState.showEmptyState()
                }
                if (files.isEmpty()) {
                    layoutType = it.first
                    reloadFiles()
                } else if (layoutType != it.first) {
                    layoutType = it.first
                    updateLayoutByType()
                } else {
                    val sorted = SortHelper.sortAll(files, it.second)
                    files.clear()
                    files.addAll(sorted)
                    updateLayoutByType()
                }
            }
            .launchIn(presenterScope)

        // Any change under the external images content URI reloads the whole list.
        mediaStore
            .observeMediaData(MediaStore.Images.Media.EXTERNAL_CONTENT_URI)
            .onEach { reloadFiles() }
            .launchIn(presenterScope)

        registerResultListeners {
            // Select mode is entered only once. Further requests while already selecting are
            // ignored, so neither the first toggle nor the analytics event repeats.
            register(getRequestKey("request_key_enable_select_mode_")) {
                val selectAt = it.getInt("bundle_key_position", 0)
                if (!selectMode) {
                    selectMode = true
                    loadFilesAt(selectAt)
                    analytics.logEvent("files_select", emptyMap())
                }
            }
            register(getRequestKey("request_key_disable_select_mode_")) { handleBack() }
            register(getRequestKey("request_key_handle_click_toolbar_menu_")) {
                when (it.getInt("bundle_key_item_id")) {
                    R.id.action_share -> {
                        if (selectedFiles.isNotEmpty()) {
                            // The view receives a copy of the selected paths along with the
                            // request key that leaves select mode.
                            viewState.showRemovedFiles(
                                getRequestKey("request_key_disable_select_mode_"),
                                selectedFiles.toList()
                            )
                        }
                    }
                    R.id.action_delete -> {
                        if (selectedFiles.isNotEmpty()) {
                            // The paths that were removed come back under
                            // request_key_file_deleted_, which is handled below.
                            viewState.showAddedFiles(
                                getRequestKey("request_key_file_deleted_"),
                                selectedFiles.toList()
                            )
                        }
                    }
                    R.id.action_select_all -> loadFilesAt(allSelected = true)
                    // Nothing is redrawn when the selection was already empty.
                    R.id.action_unselect_all -> {
                        if (selectedFiles.isNotEmpty()) {
                            selectedFiles.clear()
                            updateLayoutByType()
                            updateToolbar()
                        }
                    }
                }
            }
            register(getRequestKey("request_key_file_deleted_")) {
                // A missing list counts as nothing deleted. Items and selection are both matched
                // by path, so a deleted file also leaves the selection before the list and toolbar
                // are redrawn.
                val deletedFiles = it.getStringArrayList("deleted_files") ?: arrayListOf()
                flow {
                    files.removeAll { file -> file.path in deletedFiles }
                    selectedFiles.removeAll(deletedFiles.toSet())
                    emit(Unit)
                }
                    .onEach {
                        updateLayoutByType()
                        updateToolbar()
                    }
                    .launchIn(presenterScope)
            }
            register(getRequestKey("request_key_file_renamed_")) {
                val filename = it.getString("result_key_rename") ?: ""
                val position = it.getInt("argument_position", 0)
                val file = files[position]
                // Only the part after the last "/" is replaced and the extension is kept, e.g.
                // renaming "/a/old.mp4" to "new" gives "/a/new.mp4". A path without "/" is left
                // unchanged.
                // A folder has no extension on disk (FileTypes.FOLDER only marks it).
                val name = if (file.extension == FileTypes.FOLDER) filename else "$filename.${file.extension}"
                files[position] = FileItem(
                    name,
                    file.path.replaceAfterLast("/", name),
                    file.extension, file.date, file.size, file.duration
                )
                updateLayoutByType(position)
            }
            registerResultHandlers()
            // The view registers the fragment result listeners for the collected request keys
            registrar = viewState::showSelectionActions
        }
    }

    /** Toggles the file at selectAt (or adds all files) and redraws the list and the toolbar. */
    fun loadFilesAt(selectAt: Int = -1, allSelected: Boolean = false) {
        FilteredFlow(flow { SelectedLayoutUpdate(this@BaseFilesPresenter, selectAt, allSelected)(this) })
            .onEach { SelectedItemsRender(it, this, selectAt).render() }
            .launchIn(presenterScope)
    }

    /**
     * The flowOn covers only the store step on the IO dispatcher. Opening the file after each
     * emission runs back in presenterScope, and nothing is opened when fileItem is null.
     */
    fun processFiles(fileItem: FileItem?, list: ArrayList<FileItem>) {
        flow { StoreFilesCoroutine(this@BaseFilesPresenter, list).run(this) }
            .flowOn(Dispatchers.IO)
            .onEach { fileItem?.let { OpenFileCoroutine(list, it, this).run() } }
            .launchIn(presenterScope)
    }

    fun handleBack() = ClearSelectionCoroutine(this).run()

    /**
     * Maps files1 (the current list by default) to view objects and sends them with an empty-state
     * flag that is true exactly when the mapped list is empty. selectPosition is passed to the
     * view unchanged, and defaults to -1.
     */
    fun updateLayoutByType(selectPosition: Int = -1, files1: List<FileItem> = files) {
        flow { emit(files1.map { createItem(it) }) }
            .onEach {
                viewState.showDialog(
                    EmptyData(
                        it.isEmpty(),
                        R.string.files_no_documents_on_phone,
                        R.string.files_no_documents_description
                    )
                )
                viewState.showSelectedFiles(selectPosition, it, selectMode)
            }
            .launchIn(presenterScope)
    }

    fun createItem(e: FileItem): Any {
        // isSelected comes from the selection set, while ifSelected comes from the subclass check
        // on the path. Only ifSelected decides the background colour.
        val isSelected = selectedFiles.contains(e.path)
        val itemPath = e.path
        val ifSelected = itemPath.isSelected()
        return when (layoutType) {
            LayoutType.LINEAR -> {
                AllFilesLinearViewObject(
                    e.name,
                    itemPath,
                    e.extension,
                    e.size,
                    FileItemMapper.getFilesCount(itemPath),
                    FileItemMapper.getDescription(e, context),
                    FileItemMapper.getPlaceholder(e.extension),
                    FileTypes.isVideoOrImage(e.extension),
                    getItemBackground(ifSelected, e),
                    isSelected,
                    selectMode,
                    ifSelected
                )
            }
            else -> {
                AllFilesGridViewObject(
                    e.name,
                    itemPath,
                    e.extension,
                    e.size,
                    FileItemMapper.getFilesCount(itemPath),
                    FileItemMapper.getDescription(e, context),
                    FileItemMapper.getPlaceholder(e.extension),
                    FileTypes.isVideoOrImage(e.extension),
                    getItemBackground(ifSelected, e),
                    isSelected,
                    selectMode,
                    ifSelected
                )
            }
        }
    }

    @ColorRes
    private fun getItemBackground(isSelected: Boolean, e: FileItem): Int {
        // Order matters here. A selected item is highlighted in either layout. Otherwise linear
        // rows always get the card colour, and grid cells are dimmed only for video or image
        // files.
        return when {
            isSelected -> {
                R.color.background_selected
            }
            layoutType == LayoutType.LINEAR -> {
                R.color.background_cards
            }
            else -> {
                if (FileTypes.isVideoOrImage(e.extension)) {
                    R.color.background_dimmer
                } else {
                    R.color.background_cards
                }
            }
        }
    }

    open fun updateToolbar() {
        viewState.showMenu(
            if (selectMode) {
                // The title is the string with the count appended. For example, 3 of 10 selected
                // shows select-all plus share and delete, and 10 of 10 swaps in unselect-all.
                // listOfNotNull drops share and delete when nothing is selected.
                val selected = selectedFiles.size
                val isAllSelected = files.size == selected
                ToolbarData(
                    R.drawable.ic_app_arrow_left,
                    context.getString(R.string.files_selected) + selected,
                    listOfNotNull(
                        R.id.action_unselect_all.takeIf { isAllSelected }
                            ?: R.id.action_select_all,
                        R.id.action_share.takeIf { selectedFiles.isNotEmpty() },
                        R.id.action_delete.takeIf { selectedFiles.isNotEmpty() }
                    ).toMutableList(),
                    toolbarIndex
                )
            } else {
                // Outside select mode there is no navigation icon, and only the sort and
                // display-type actions appear.
                ToolbarData(
                    null,
                    context.getString(R.string.navigation_files),
                    listOf(
                        R.id.action_sort,
                        R.id.action_display_type
                    ).toMutableList(),
                    toolbarIndex
                )
            }
        )
    }

    abstract fun reloadFiles()

    /**
     * Every request key used above is a fixed prefix passed through this method, which lets a
     * subclass give its screen its own keys.
     */
    abstract fun getRequestKey(requestKey: String): String

    abstract val context: Context

    abstract val fileSource: FileListHolder

    abstract val layoutTypeFlow: SortLayoutFlowHolder

    abstract val mediaStore: Storage

    abstract fun ResultListenerRegistry.registerResultHandlers()

    abstract val toolbarIndex: Int

    abstract val analytics: Analytics

    /**
     * Applied to a file path in createItem. The result sets the item's background colour and is
     * also passed as the view object's last argument.
     */
    abstract fun String.isSelected(): Boolean

    abstract fun String.onFileClicked()

    abstract fun onFilesChanged()
}
