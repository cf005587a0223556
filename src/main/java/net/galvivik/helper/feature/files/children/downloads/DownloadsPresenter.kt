/*
 * Drives the Downloads page by merging two streams: the file items for the mixed screen and the
 * current download rows. Whenever either stream emits, combine stores both lists in files and
 * downloads, then sends the view the layout type, both mapped row lists and the empty flag.
 * onItemClick later indexes those stored lists with the position a row reports, so positions count
 * within each list separately. A tap on a download row becomes a pause or resume command for
 * DownloadsService; a tap on a file row logs analytics, stores the list and opens the file.
 */
package net.galvivik.helper.feature.files.children.downloads

import android.content.Context
import android.content.Intent
import android.os.Bundle
import android.text.format.Formatter
import app.downloads.filter.SortLayoutFlowHolder
import app.drm.Analytics
import app.files.downloads2.DownloadsFlowProvider
import app.files3.FileItemGridViewObject
import app.files3.FileItemLinearViewObject
import app.menus.DownloadGridViewObject
import app.menus.DownloadLinearViewObject
import app.menus.DownloadLinearViewObject.ProgressState
import app.viewmodel.FileItem
import app.viewmodel.FileListHolder
import com.example.savefromNew.R
import download.DownloadItem
import downloads.ui.DownloadsView
import downloads.ui.openFile
import downloads.ui.storeFiles
import fileitems.SubscribeFileItemsUseCase
import kotlinx.coroutines.flow.combine
import kotlinx.coroutines.flow.flow
import kotlinx.coroutines.flow.launchIn
import kotlinx.coroutines.flow.onEach
import layout.LayoutManagerSpec
import moxy.MvpPresenter
import moxy.presenterScope
import net.galvivik.helper.lib.downloads.service.DownloadsService
import status.DownloadStatus
import zalnovel.FileFormatter
import zalnovel.FileTypes

/** The Downloads page: the queue (running, waiting, paused, failed) on top of the files in the download folder. */
class DownloadsPresenter(
    private val context: Context,
    fileListHolder: FileListHolder,
    private val subscribeFileItemsUseCase: SubscribeFileItemsUseCase,
    private val downloadsFlowProvider: DownloadsFlowProvider,
    private val repository: SortLayoutFlowHolder,
    private val analytics: Analytics,
) : MvpPresenter<DownloadsView>() {
    /** The files handed to the viewers and the player. */
    val fileSource = fileListHolder
    /**
     * The latest file list from the combined flow, read by onItemClick; empty until the first
     * emission.
     */
    private var files = emptyList<FileItem>()
    /**
     * The latest download rows, indexed by onItemClick the same way.
     */
    private var downloads = emptyList<DownloadItem>()

    override fun onFirstViewAttach() {
        // combine runs its block only after both flows have emitted once, then again on every
        // emission of either. Collection lives in presenterScope and ends with the presenter.
        combine(subscribeFileItemsUseCase(SubscribeFileItemsUseCase.Screen.MixedScreen), downloadsFlowProvider.state) { result, rows ->
            files = result.items
            downloads = rows
            // The layout type goes out before the items, so the view has it when the rows arrive.
            viewState.setLayoutType(result.layoutType)
            // A file row is marked new when its path is in result.newPaths. Both lists are mapped
            // with the same layout type.
            viewState.showItems(files.map { fileItem(it, result.layoutType, it.path in result.newPaths) }, rows.map { downloadItem(it, result.layoutType) })
            // The empty state shows only when both lists are empty.
            viewState.showEmptyState(files.isEmpty() && rows.isEmpty())
        }.launchIn(presenterScope)
    }

    /** Rows report their own position and "click_action" (SINGLE, LONG or MENU). */
    fun onItemClick(item: Any, payload: Bundle) {
        // Bundle.getInt gives 0 when the key is absent.
        val position = payload.getInt("item_position")
        // Any action other than MENU, including LONG, is handled as a plain tap.
        val menu = payload.getString("click_action") == "MENU"
        if (item is DownloadLinearViewObject || item is DownloadGridViewObject) {
            // A position past the end of the stored list, for example after the list shrank, ends
            // the click with no action.
            val download = downloads.getOrNull(position) ?: return
            // The return value is Unit, so this both shows the dialog and leaves the method.
            if (menu) return viewState.showDownloadDialog(download.id, download.status)
            // A tap pauses a running download and resumes a paused or failed one.
            val command = when (download.status) {
                // Pending, preparing, converting and successful downloads fall to the else branch,
                // and the tap does nothing.
                DownloadStatus.RUNNING -> "command_pause"
                DownloadStatus.PAUSED, DownloadStatus.ERROR -> "command_resume"
                else -> return
            }
            // The intent carries the command and the download id as extras.
            context.startService(Intent(context, DownloadsService::class.java).putExtra("extra_command", command).putExtra("extra_id", download.id))
        } else {
            // The same out-of-range guard applies to file rows.
            val file = files.getOrNull(position) ?: return
            // The menu opens the info dialog with the position plus the file's name, path and
            // extension.
            if (menu) return viewState.showFileInfoDialog(position, file.name, file.path, file.extension)
            // The file's extension is logged as file_format.
            analytics.logEvent("files_file_open", mapOf("file_format" to file.extension))
            // Captures the current list, so a later emission that replaces files cannot change
            // which list is stored and opened.
            val shown = files
            // storeFiles runs inside the flow builder with its collector. openFile runs in onEach
            // once for each value that storeFiles emits, so opening always follows storing, and
            // does not happen if nothing is emitted.
            flow { storeFiles(this@DownloadsPresenter, shown) }.onEach { openFile(shown, file) }.launchIn(presenterScope)
        }
    }

    /**
     * The description is the formatted size, and isAudio comes from the extension. Linear and grid
     * rows get the same fixed colors, with one extra background color for the grid.
     */
    private fun fileItem(item: FileItem, layout: LayoutManagerSpec, isNew: Boolean): Any {
        val description = FileFormatter.formatSize(item.size)
        val isAudio = FileTypes.isAudio(item.extension)
        return if (layout == LayoutManagerSpec.LINEAR)
            FileItemLinearViewObject(item.name, item.path, isAudio, isNew, description, R.color.text_secondary, R.color.background_cards, R.color.text_primary)
        else FileItemGridViewObject(item.name, item.path, isAudio, isNew, description, R.color.text_secondary, R.color.background_cards, R.color.text_primary, R.color.background_cards)
    }

    /**
     * Derives a row's text, progress bar, colors and action icon from its status and byte counts.
     */
    private fun downloadItem(item: DownloadItem, layout: LayoutManagerSpec): Any {
        val total = item.totalSize
        val current = item.progress
        val description = if (item.status == DownloadStatus.RUNNING) {
            // A negative progress value is shown as zero bytes.
            val currentText = Formatter.formatFileSize(context, current.coerceAtLeast(0))
            // If the total is unknown (zero or less), only the downloaded amount shows, for
            // example "5.2 MB"; otherwise it reads like "5.2 MB / 10 MB".
            if (total > 0) "$currentText / ${Formatter.formatFileSize(context, total)}" else currentText
        } else context.getString(when (item.status) {
            // Every status other than running gets a fixed label. The when has no else, so it
            // compiles only while it covers every DownloadStatus value.
            DownloadStatus.PENDING -> R.string.downloads_status_pending
            DownloadStatus.PAUSED -> R.string.downloads_status_paused
            DownloadStatus.RUNNING -> R.string.downloads_status_running
            DownloadStatus.PREPARING -> R.string.downloads_status_preparing
            DownloadStatus.ERROR -> R.string.downloads_status_error
            DownloadStatus.CONVERTING -> R.string.downloads_status_converting
            DownloadStatus.SUCCESS -> R.string.downloads_status_success
        })
        // Integer percent, truncated: 512 of 2048 bytes gives 25. A total of zero or less gives 0
        // and avoids dividing by zero.
        val progress = if (total <= 0) 0 else (current * 100 / total).toInt()
        val progressState = when (item.status) {
            // Running and paused rows show a determinate bar at that percent.
            DownloadStatus.RUNNING, DownloadStatus.PAUSED -> ProgressState.Determinate(progress)
            // Preparing and converting rows show an indeterminate bar; every other status shows an
            // idle one.
            DownloadStatus.PREPARING, DownloadStatus.CONVERTING -> ProgressState.Indeterminate
            else -> ProgressState.Idle
        }
        // Only failed downloads color their description as an error.
        val descriptionColor = if (item.status == DownloadStatus.ERROR) R.color.background_error else R.color.text_secondary
        // Only a running download's title uses the primary color.
        val titleColor = if (item.status == DownloadStatus.RUNNING) R.color.primary else R.color.text_primary
        // The icons match the tap commands in onItemClick: play for paused (resume), pause for
        // running (pause), retry for error (resume). Other statuses get a transparent icon, and
        // tapping them does nothing.
        val actionIcon = when (item.status) {
            DownloadStatus.PAUSED -> R.drawable.ic_downloads_item_play
            DownloadStatus.RUNNING -> R.drawable.ic_app_pause
            DownloadStatus.ERROR -> R.drawable.ic_downloads_retry
            else -> android.R.color.transparent
        }
        val isAudio = FileTypes.isAudio(item.extension)
        // Linear and grid rows take the same values; the grid adds one background color.
        return if (layout == LayoutManagerSpec.LINEAR)
            DownloadLinearViewObject(item.title, item.path, isAudio, description, progressState, descriptionColor, R.color.background_cards, actionIcon, titleColor)
        else DownloadGridViewObject(item.title, item.path, isAudio, description, progressState, descriptionColor, R.color.background_cards, actionIcon, titleColor, R.color.background_cards)
    }
}
