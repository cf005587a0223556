/*
 * Fills in the audio-specific parts that BaseMediaPresenter asks for: empty-state text, media
 * type, tab position, which rows can be selected, how a tap opens a file, and how a FileItem
 * becomes a row. createItem turns one FileItem into a linear or grid row object depending on the
 * layout mode. It formats duration and size with FileFormatter and takes icon, tint and background
 * from rowStyle.
 */
package net.galvivik.helper.feature.files.children.audio

import android.content.Context
import app.downloads.filter.SortLayoutFlowHolder
import app.drm.Analytics
import app.events.ShowFilesViewerEvent
import app.filesadapter.AudioGridViewObject
import app.filesadapter.AudioLinearViewObject
import app.viewmodel.FileItem
import app.viewmodel.FileListHolder
import com.example.savefromNew.R
import fileitems.SubscribeFileItemsUseCase
import layout.LayoutManagerSpec
import net.galvivik.helper.feature.files.base.BaseMediaPresenter
import net.galvivik.helper.feature.files.base.MediaType
import zalnovel.FileFormatter

/** The Audio page of the 4-tab Files screen. */
class AudioPresenter(
    context: Context,
    fileListHolder: FileListHolder,
    sortRepository: SortLayoutFlowHolder,
    subscribeFileItemsUseCase: SubscribeFileItemsUseCase,
    analytics: Analytics
) : BaseMediaPresenter(context, fileListHolder, sortRepository, subscribeFileItemsUseCase, analytics) {

    override fun getTitleRes() = R.string.files_no_audios_on_phone
    override fun getMediaType() = MediaType.AUDIO
    /**
     * The Video page uses index 1 and the Images page uses 2.
     */
    override fun getTabIndex() = 3
    /**
     * Only the two audio row types take part in selection; any other item is rejected.
     */
    override fun isSelectable(item: Any) = item is AudioLinearViewObject || item is AudioGridViewObject
    /**
     * Opens the file by posting ShowFilesViewerEvent with the position through the view state.
     * Images instead calls openImageViewer directly.
     */
    override fun openFile(position: Int) = viewState.sendEvent(ShowFilesViewerEvent(position))

    override fun createItem(item: FileItem, layoutMode: LayoutManagerSpec, isActive: Boolean): Any {
        // rowStyle returns three values, destructured in order as icon, tint and background.
        val (icon, tint, background) = rowStyle(item.path, layoutMode)
        val duration = FileFormatter.formatDuration(item.duration)
        val size = FileFormatter.formatSize(item.size)
        // Both branches share name, duration, size, style and the active flag.
        return if (layoutMode == LayoutManagerSpec.LINEAR) {
            AudioLinearViewObject(item.name, duration, size, icon, tint, background, isActive)
        } else {
            // Only the grid cell also takes the bottom color computed from the path.
            AudioGridViewObject(item.name, duration, size, icon, tint, background, gridBottomColor(item.path), isActive)
        }
    }
}
