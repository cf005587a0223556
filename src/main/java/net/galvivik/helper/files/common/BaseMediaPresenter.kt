/*
 * Drives one media tab of the Files screen by turning the tab's saved files and its downloads into
 * view objects, keeping the toolbar in step with a selection mode, and routing item clicks and
 * fragment results. Three flows started in onFirstViewAttach write the shared state (viewMode,
 * items, downloads, newFileIds), and each emission ends with a rebuild through updateItems, so
 * every render uses the latest value each flow left. Selection lives in selectedIds and
 * selectionMode, and every change to either is followed by updateToolbar and a list or row
 * rebuild. Subclasses supply the sources, the media type, and how a file row is built and
 * recognised.
 */
package net.galvivik.helper.files.common

import app.drm.Analytics
import android.content.Context
import android.content.Intent
import android.os.Bundle
import android.text.format.Formatter
import com.example.savefromNew.R
import download.DownloadItem
import app.viewmodel.FileItem
import app.viewmodel.FileListHolder
import app.fragment.registerResultListeners
import kotlinx.coroutines.flow.filterNotNull
import kotlinx.coroutines.flow.launchIn
import kotlinx.coroutines.flow.onEach
import layout.LayoutType
import app.media.ui.MediaFilesView
import moxy.MvpPresenter
import moxy.presenterScope
import net.galvivik.helper.lib.downloads.service.DownloadsService
import sort.SortHelper
import status.DownloadStatus
import app.toolbar2.MediaType
import app.toolbar2.ToolbarData
import app.downloads.filter.DownloadsQuery
import app.downloads.filter.SortLayoutFlowHolder
import app.downloads.filter.SubscribeFileItemsWithDownloadsUseCase
import app.downloads.DownloadGridViewObject
import app.downloads.DownloadLinearViewObject
import app.downloads.DownloadLinearViewObject.ProgressState as DownloadProgressState
import app.downloads.HeaderViewObject

abstract class BaseMediaPresenter :
    MvpPresenter<MediaFilesView>() {

    /** The tab of this list in the Files screen (1 video, 2 audio, 3 images). */
    abstract val tabPosition: Int
    abstract val titleRes: Int
    abstract val mediaType: MediaType

    abstract val context: Context
    abstract val filesSource: DownloadsQuery
    abstract val mediaSource: SubscribeFileItemsWithDownloadsUseCase
    abstract val settingsSource: SortLayoutFlowHolder
    abstract val fileOpener: FileListHolder
    abstract val analytics: Analytics

    /**
     * Lets onItemClick tell whether a clicked object is a file row. It must recognise what
     * createItem returns, or clicks on files match no branch of the when and do nothing.
     */
    abstract fun Any.isFileItem(): Boolean

    /**
     * Builds one file row. isNew is true when the file's path is in newFileIds, and both
     * updateItems and the single-row refresh in onItemClick call it with the current viewMode.
     */
    abstract fun createItem(item: FileItem, layoutType: LayoutType,
        isNew: Boolean): Any

    /**
     * Stays LINEAR until the media flow or the settings flow supplies a layout. updateItems uses
     * it to choose between linear and grid download objects.
     */
    private var viewMode = LayoutType.LINEAR

    protected var items = emptyList<FileItem>()
    private var downloads = emptyList<DownloadItem>()

    /**
     * Paths the media flow marks as new. They are used when building rows and when choosing the
     * analytics event name on opening a file.
     */
    private var newFileIds = emptySet<String>()
    /**
     * A LinkedHashSet, so toList hands dialogs the paths in selection order, and a path is held
     * once however often it is added.
     */
    protected val selectedIds = LinkedHashSet<String>()

    /**
     * Only this class and its subclasses can change it; this class itself only switches between
     * DISABLED and FOCUS.
     */
    var selectionMode = SelectionMode.DISABLED
        protected set

    /**
     * Rebuilds the whole list from items and downloads, then sends file rows and download rows to
     * the view in one call.
     */
    protected fun updateItems() {
        val allItems = items.map {
            createItem(it, viewMode, it.path in newFileIds)
        }
        val allDownloads = downloads.map {
            val total = it.totalSize
            val current = it.progress

            // A running download shows byte counts such as "1.0 MB / 4.0 MB", or only the current
            // count when the total is 0 or less. Negative sizes are clamped to 0 before
            // formatting, and every other status shows its status label.
            val subtitle = if (it.status == DownloadStatus.RUNNING) {
                val totalText = Formatter.formatFileSize(context, total.coerceAtLeast(0))
                val currentText = Formatter.formatFileSize(context, current.coerceAtLeast(0))
                if (total > 0)
                    "$currentText / $totalText"
                else
                    currentText
            } else {
                context.getString(when (it.status) {
                    DownloadStatus.PENDING -> R.string.downloads_status_pending
                    DownloadStatus.PAUSED -> R.string.downloads_status_paused
                    DownloadStatus.RUNNING -> R.string.downloads_status_running
                    DownloadStatus.PREPARING -> R.string.downloads_status_preparing
                    DownloadStatus.ERROR -> R.string.downloads_status_error
                    DownloadStatus.CONVERTING -> R.string.downloads_status_converting
                    DownloadStatus.SUCCESS -> R.string.downloads_status_success
                })
            }
            val titleColor = if (it.status == DownloadStatus.RUNNING)
                   R.color.primary
                else
                    R.color.text_primary
            val subtitleColor = if (it.status == DownloadStatus.ERROR)
                R.color.background_error
            else
                R.color.background_cards
            val actionIcon = when (it.status) {
                DownloadStatus.PAUSED -> R.drawable.ic_downloads_item_play
                DownloadStatus.RUNNING -> R.drawable.ic_app_pause
                DownloadStatus.SUCCESS -> android.R.color.transparent
                DownloadStatus.ERROR -> R.drawable.ic_downloads_retry
                DownloadStatus.PENDING -> android.R.color.transparent
                DownloadStatus.CONVERTING -> android.R.color.transparent
                DownloadStatus.PREPARING -> android.R.color.transparent
            }
            // Multiplies before dividing so integer division keeps precision: 512 of 2048 bytes
            // gives 51200 / 2048 = 25. A total of zero or less yields 0 instead of dividing by
            // zero.
            val progress = if (total <= 0)
                0
            else
                (current * 100 / total).toInt()
            // Only paused and running downloads show a determinate bar, errors show the failed
            // state, and all other statuses hide the bar.
            val progressState = when (it.status) {
                DownloadStatus.PAUSED -> DownloadProgressState.Determinate(progress)
                DownloadStatus.RUNNING -> DownloadProgressState.Determinate(progress)
                DownloadStatus.SUCCESS -> DownloadProgressState.Hidden
                DownloadStatus.ERROR -> DownloadProgressState.Failed
                DownloadStatus.PENDING -> DownloadProgressState.Hidden
                DownloadStatus.CONVERTING -> DownloadProgressState.Hidden
                DownloadStatus.PREPARING -> DownloadProgressState.Hidden
            }
            // The download object's type follows viewMode, and onItemClick accepts either type.
            if (viewMode == LayoutType.LINEAR)
                DownloadLinearViewObject(it.title, subtitle, progressState, titleColor,
                    subtitleColor, actionIcon)
            else
                DownloadGridViewObject(it.title, subtitle, progressState, titleColor,
                    subtitleColor, actionIcon)
        }
        viewState.showItems(allItems, allDownloads)
    }

    /**
     * Outside selection the toolbar shows the Files title with sort and display-type actions. In
     * selection it shows a back arrow, the selected count appended to the label, the mode's
     * actions and one select-all toggle.
     */
    protected fun updateToolbar() {
        val data = if (selectionMode == SelectionMode.DISABLED) {
            ToolbarData(
                null,
                context.getString(R.string.navigation_files),
                mutableListOf(
                    R.id.action_sort,
                    R.id.action_display_type
                ),
                tabPosition)
        } else {
            val selected = items.count { it.path in selectedIds }
            // For example, 3 of 5 files selected shows select-all. With an empty list, 0 equals 0,
            // so unselect-all is shown.
            val allSelected = selected == items.size
            ToolbarData(
                R.drawable.ic_app_arrow_left,
                context.getString(R.string.files_selected) + selected,
                (when (selectionMode) {
                    SelectionMode.DISABLED -> emptyList<Int>()
                    SelectionMode.FOCUS -> listOf(
                        R.id.action_share,
                        R.id.action_delete
                    )
                    // VIDEO_CONVERT contributes no actions beyond the select-all toggle.
                    SelectionMode.VIDEO_CONVERT -> emptyList()
                } + if (allSelected)
                    R.id.action_unselect_all
                else
                    R.id.action_select_all).toMutableList(), tabPosition)
        }
        viewState.publishToolbarData(data)
    }

    /**
     * Sets the title and the two section headers, starts three flows in presenterScope so they end
     * with the presenter, and registers the fragment result listeners.
     */
    override fun onFirstViewAttach() {
        viewState.setTitle(titleRes)
        viewState.updateHeaders(
            listOf(HeaderViewObject(R.string.files_header_downloads)),
            listOf(HeaderViewObject(R.string.files_header_files))
        )
        // Each emission replaces the layout, the new paths and the file list. viewMode is assigned
        // before updateItems, so rows are built in the new layout. The empty view shows only when
        // there are neither files nor downloads.
        mediaSource(mediaType).onEach {
            viewMode = it.layoutType
            newFileIds = it.newPaths
            items = it.items
            updateToolbar()
            viewState.setLayoutType(viewMode)
            updateItems()
            viewState.setEmptyVisible(items.size + downloads.size == 0)
        }.launchIn(presenterScope)
        // Download changes leave the toolbar untouched, because the toolbar counts only files.
        filesSource(mediaType).onEach {
            downloads = it
            updateItems()
            viewState.setEmptyVisible(items.size + downloads.size == 0)
        }.launchIn(presenterScope)
        // Null settings are skipped. The current items are re-sorted with it.second, and this
        // order lasts until the media flow emits a new list.
        settingsSource.observe().filterNotNull().onEach {
            viewMode = it.first
            items = SortHelper.sortAll(items, it.second)
            viewState.setLayoutType(viewMode)
            updateItems()
        }.launchIn(presenterScope)
        // Keys differ per media type, so each tab reacts only to its own results.
        registerResultListeners {
            val disableSelectModeRequestKey = when (mediaType) {
                MediaType.VIDEO ->"request_key_video_disable_select_mode"
                MediaType.AUDIO ->"request_key_audio_disable_select_mode"
                MediaType.IMAGE ->"request_key_images_disable_select_mode"
            }
            register(disableSelectModeRequestKey) {
                disableSelectMode()
            }
            val enableSelectModeRequestKey = when (mediaType) {
                MediaType.VIDEO -> "request_key_video_enable_select_mode"
                MediaType.AUDIO -> "request_key_audio_enable_select_mode"
                MediaType.IMAGE -> "request_key_images_enable_select_mode"
            }
            register(enableSelectModeRequestKey) {
                // bundle_key_position indexes into items, so it must point at a file in the
                // current list. An empty path is not added, but FOCUS mode starts anyway.
                val item = items[it.getInt("bundle_key_position")]
                if (item.path.isNotEmpty())
                    selectedIds.add(item.path)
                selectionMode = SelectionMode.FOCUS
                updateToolbar()
                updateItems()
                analytics.logEvent("files_select", emptyMap())
            }
            val clickToolbarMenuRequestKey = when (mediaType) {
                MediaType.VIDEO -> "request_key_video_click_tool_bar_menu"
                MediaType.AUDIO -> "request_key_audio_click_tool_bar_menu"
                MediaType.IMAGE -> "request_key_images_click_tool_bar_menu"
            }
            // bundle_key_item_id carries a menu id published by updateToolbar; any id not handled
            // here is ignored.
            register(clickToolbarMenuRequestKey) {
                when (it.getInt("bundle_key_item_id")) {
                    R.id.action_select_all -> {
                        selectedIds.clear()
                        // Unlike single selection, select-all adds every path, including empty
                        // ones.
                        selectedIds.addAll(items.map { item -> item.path })
                        updateToolbar()
                        updateItems()
                    }
                    R.id.action_unselect_all -> {
                        selectedIds.clear()
                        updateToolbar()
                        updateItems()
                    }
                    R.id.action_share -> {
                        // Both dialogs receive the disable-select-mode key, whose listener
                        // registered above calls disableSelectMode.
                        viewState.showSelectionDialog(disableSelectModeRequestKey,
                            selectedIds.toList())
                    }
                    R.id.action_delete -> {
                        viewState.showPathsDialog(disableSelectModeRequestKey,
                            selectedIds.toList())
                    }
                }
            }
            registrar = viewState::showSelectionActions
        }
    }

    /**
     * Leaves selection by clearing all selected paths, redrawing the toolbar and the list, and
     * turning both actions off. It is open, so subclasses can extend it.
     */
    open fun disableSelectMode() {
        selectionMode = SelectionMode.DISABLED
        selectedIds.clear()
        updateToolbar()
        updateItems()
        viewState.setActionsEnabled(false, false)
    }

    /**
     * Dispatches on the type of the clicked object. The payload carries the click_action name and
     * the item_position index.
     */
    fun onItemClick(item: Any, payload: Bundle) {
        when {
            item is DownloadLinearViewObject || item is DownloadGridViewObject -> {
                // click_action must name a MediaFileClickAction constant, because valueOf throws
                // on any other name; a missing value means FOX.
                val action = payload.getString("click_action")
                    ?.let { MediaFileClickAction.valueOf(it) } ?: MediaFileClickAction.FOX
                // Here item_position indexes downloads, not items, and defaults to 0.
                val index = payload.getInt("item_position", 0)
                val file = downloads[index]
                when (action) {
                    MediaFileClickAction.FOX -> {
                        // FOX toggles the download through DownloadsService: error or paused sends
                        // command_resume, running sends command_pause, and other statuses do
                        // nothing.
                        when (file.status) {
                            DownloadStatus.ERROR,
                            DownloadStatus.PAUSED -> {
                                context.startService(Intent(context, DownloadsService::class.java)
                                    .putExtra("extra_command", "command_resume")
                                    .putExtra("extra_id", file.id))
                            }
                            DownloadStatus.RUNNING -> {
                                context.startService(Intent(context, DownloadsService::class.java)
                                    .putExtra("extra_command", "command_pause")
                                    .putExtra("extra_id", file.id))
                            }
                            else -> { }
                        }
                    }
                    // FILE does nothing for downloads, while MENU opens a status dialog for that
                    // download's id.
                    MediaFileClickAction.FILE -> Unit
                    MediaFileClickAction.MENU -> {
                        viewState.showStatusDialog(file.id, file.status)
                    }
                    else -> Unit
                }
            }
            item.isFileItem() -> {
                val index = payload.getInt("item_position", 0)
                val file = items[index]
                // Outside selection, FOX hands the full list to fileOpener and asks the view to
                // show the file at index. FILE starts FOCUS selection with this file, and MENU
                // shows the file's details.
                if (selectionMode == SelectionMode.DISABLED) {
                    val action = payload.getString("click_action")
                        ?.let { MediaFileClickAction.valueOf(it) } ?: MediaFileClickAction.FOX
                    when (action) {
                        MediaFileClickAction.FOX -> {
                            fileOpener.setFiles(items)
                            viewState.showMessage(index)
                            analytics.logEvent(
                                if (file.path in newFileIds)
                                    "files_file_open_new"
                                else
                                    "files_file_open",
                                mapOf("file_format" to file.extension))
                        }
                        MediaFileClickAction.FILE -> {
                            if (file.path.isNotEmpty())
                                selectedIds.add(file.path)
                            selectionMode = SelectionMode.FOCUS
                            updateToolbar()
                            updateItems()
                            analytics.logEvent("files_select", emptyMap())
                        }
                        MediaFileClickAction.MENU -> {
                            viewState.showFileDetails(
                                file.name,
                                file.path,
                                file.extension,
                                index,
                                when (mediaType) {
                                    MediaType.VIDEO -> 1
                                    MediaType.AUDIO -> 2
                                    MediaType.IMAGE -> 3
                                })
                        }
                        else -> Unit
                    }
                } else {
                    // Toggles membership. remove returns true if the path was selected, which
                    // makes isSelected false; otherwise the path is added back. Clicking a
                    // selected file unselects it, and clicking it again reselects it.
                    val isSelected = !selectedIds.remove(file.path)
                    if (isSelected)
                        selectedIds.add(file.path)
                    // Only the clicked row is rebuilt rather than the whole list, and its new mark
                    // is kept.
                    viewState.updateItem(index, createItem(file, viewMode,
                        isNew = file.path in newFileIds))
                    updateToolbar()
                    // In VIDEO_CONVERT the second action stays enabled only while at least one
                    // file is selected.
                    if (selectionMode == SelectionMode.VIDEO_CONVERT) {
                        val selected = items.count { it.path in selectedIds }
                        viewState.setActionsEnabled(true, selected > 0)
                    }
                }
            }
        }
    }

    /** Selection states; only FOCUS offers share and delete actions. */
    enum class SelectionMode(val selectionEnabled: Boolean) { DISABLED(false), FOCUS(true), VIDEO_CONVERT(true) }
}
