package net.galvivik.helper.feature.files.children.downloads

import android.content.Context
import android.content.Intent
import android.os.Bundle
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
import kotlinx.coroutines.flow.flow
import kotlinx.coroutines.flow.launchIn
import kotlinx.coroutines.flow.onEach
import layout.LayoutManagerSpec
import moxy.MvpPresenter
import moxy.presenterScope
import net.galvivik.helper.feature.files.entities.ClickAction
import net.galvivik.helper.lib.downloads.service.DownloadsService
import sort.SortHelper
import status.DownloadStatus
import zalnovel.FileFormatter
import zalnovel.FileTypes

/**
 * The Downloads page (tab 0) of the 4-tab Files screen: the download queue (running first, then
 * pending, paused and failed) above the files already in the download folder.
 */
class DownloadsPresenter(
    private val context: Context,
    val fileSource: FileListHolder,
    private val subscribeFileItemsUseCase: SubscribeFileItemsUseCase,
    private val downloadsFlowProvider: DownloadsFlowProvider,
    private val repository: SortLayoutFlowHolder,
    private val analytics: Analytics
) : MvpPresenter<DownloadsView>() {

    private var files = emptyList<FileItem>()
    private var newPaths = emptySet<String>()
    private var downloads = emptyList<DownloadItem>()
    private var layout = LayoutManagerSpec.LINEAR

    override fun onFirstViewAttach() {
        subscribeFileItemsUseCase(SubscribeFileItemsUseCase.Screen.MixedScreen).onEach {
            files = it.items
            newPaths = it.newPaths
            layout = it.layoutType
            show()
        }.launchIn(presenterScope)
        downloadsFlowProvider().onEach { downloads = it; show() }.launchIn(presenterScope)
        repository.observe().onEach { (layoutType, sort) ->
            layout = layoutType
            files = SortHelper.sortAll(files, sort)
            show()
        }.launchIn(presenterScope)
    }

    private fun show() {
        viewState.setLayoutType(layout)
        viewState.showItems(files.map(::fileRow), downloads.map(::downloadRow))
        viewState.showEmptyState(files.isEmpty() && downloads.isEmpty())
    }

    private fun fileRow(item: FileItem): Any {
        val size = FileFormatter.formatSize(item.size)
        val description = if (item.duration > 0) "${FileFormatter.formatDuration(item.duration)}, $size" else size
        val isAudio = FileTypes.isAudio(item.extension)
        val isNew = item.path in newPaths
        return if (layout == LayoutManagerSpec.LINEAR) {
            FileItemLinearViewObject(item.name, item.path, isAudio, isNew, description, R.color.text_secondary, R.color.background_cards, R.color.text_primary)
        } else {
            FileItemGridViewObject(item.name, item.path, isAudio, isNew, description, R.color.files_grid_text, R.color.background_cards, R.color.files_grid_text, R.color.background_dimmer)
        }
    }

    private fun downloadRow(item: DownloadItem): Any {
        val running = item.status == DownloadStatus.RUNNING
        val description = if (running) {
            val current = FileFormatter.formatSize(item.progress.coerceAtLeast(0))
            if (item.totalSize > 0) "$current / ${FileFormatter.formatSize(item.totalSize)}" else current
        } else context.getString(when (item.status) {
            DownloadStatus.PENDING -> R.string.downloads_status_pending
            DownloadStatus.PAUSED -> R.string.downloads_status_paused
            DownloadStatus.RUNNING -> R.string.downloads_status_running
            DownloadStatus.PREPARING -> R.string.downloads_status_preparing
            DownloadStatus.ERROR -> R.string.downloads_status_error
            DownloadStatus.CONVERTING -> R.string.downloads_status_converting
            DownloadStatus.SUCCESS -> R.string.downloads_status_success
        })
        val percent = if (item.totalSize <= 0) 0 else (item.progress * 100 / item.totalSize).toInt()
        val progress = when (item.status) {
            DownloadStatus.RUNNING, DownloadStatus.PAUSED -> ProgressState.Determinate(percent)
            DownloadStatus.PREPARING, DownloadStatus.CONVERTING -> ProgressState.Indeterminate
            else -> ProgressState.Idle
        }
        val icon = when (item.status) {
            DownloadStatus.PAUSED -> R.drawable.ic_downloads_item_play
            DownloadStatus.RUNNING -> R.drawable.ic_app_pause
            DownloadStatus.ERROR -> R.drawable.ic_downloads_retry
            else -> android.R.color.transparent
        }
        val descriptionColor = if (item.status == DownloadStatus.ERROR) R.color.background_error else R.color.text_secondary
        val titleColor = if (running) R.color.primary else R.color.text_primary
        val isAudio = FileTypes.isAudio(item.extension)
        return if (layout == LayoutManagerSpec.LINEAR) {
            DownloadLinearViewObject(item.title, item.path, isAudio, description, progress, descriptionColor, R.color.background_cards, icon, titleColor)
        } else {
            DownloadGridViewObject(item.title, item.path, isAudio, description, progress, descriptionColor, R.color.background_cards, icon, titleColor, R.color.background_dimmer)
        }
    }

    /** Clicks of both lists: a download row pauses/resumes (menu: its dialog); a file opens (menu: the file menu). */
    fun onItemClick(item: Any, bundle: Bundle) {
        val position = bundle.getInt("item_position", 0)
        val action = bundle.getString("click_action")?.let { ClickAction.valueOf(it) } ?: ClickAction.SINGLE
        if (item is DownloadLinearViewObject || item is DownloadGridViewObject) {
            val download = downloads[position]
            when {
                action == ClickAction.MENU -> viewState.showDownloadDialog(download.id, download.status)
                download.status == DownloadStatus.ERROR || download.status == DownloadStatus.PAUSED -> command("command_resume", download.id)
                download.status == DownloadStatus.RUNNING -> command("command_pause", download.id)
            }
            return
        }
        val file = files[position]
        when (action) {
            ClickAction.MENU -> viewState.showFileInfoDialog(position, file.name, file.path, file.extension)
            ClickAction.SINGLE -> {
                val list = files
                flow<Unit> { storeFiles(this@DownloadsPresenter, list) }
                    .onEach { openFile(list, file) }
                    .launchIn(presenterScope)
                analytics.logEvent(if (file.path in newPaths) "files_file_open_new" else "files_file_open", mapOf("file_format" to file.extension))
            }
            ClickAction.LONG -> Unit
        }
    }

    private fun command(name: String, id: Long) {
        context.startService(Intent(context, DownloadsService::class.java).putExtra("extra_command", name).putExtra("extra_id", id))
    }
}
