/*
 * Builds video rows like the other media pages and adds a convert mode on top of
 * BaseMediaPresenter's selection state. On first attach it follows the running-convert flow to
 * show progress and a dialog. It also registers a fragment-result listener that enters convert
 * mode with one file already selected. convertSelected passes the selected paths to
 * startConvertUseCase and then calls reset. reset reads selectionMode before it calls
 * super.reset(), and in convert mode checks the download dialog state once.
 */
package net.galvivik.helper.feature.files.children.video

import android.content.Context
import app.ads.Advertising
import app.convert.RunningConvertUseCase
import app.convert.StartConvertUseCase
import app.downloads.filter.SortLayoutFlowHolder
import app.drm.Analytics
import app.events.ShowFilesViewerEvent
import app.fragment.registerResultListeners
import app.ui.dialog.DialogState
import app.ui.dialog.DownloadDialogController
import app.viewmodel.FileItem
import app.viewmodel.FileListHolder
import com.example.savefromNew.R
import fileitems.SubscribeFileItemsUseCase
import filelist.VideoGridViewObject
import filelist.VideoLinearViewObject
import kotlinx.coroutines.flow.launchIn
import kotlinx.coroutines.flow.onEach
import kotlinx.coroutines.flow.take
import layout.LayoutManagerSpec
import moxy.presenterScope
import net.galvivik.helper.feature.files.base.BaseMediaPresenter
import net.galvivik.helper.feature.files.base.MediaType
import zalnovel.FileFormatter

/** The Video page of the 4-tab Files screen; its convert mode turns the selected videos into MP3. */
class VideoPresenter(
    context: Context,
    fileListHolder: FileListHolder,
    sortRepository: SortLayoutFlowHolder,
    subscribeFileItemsUseCase: SubscribeFileItemsUseCase,
    analytics: Analytics,
    private val runningConvertUseCase: RunningConvertUseCase,
    private val startConvertUseCase: StartConvertUseCase,
    private val downloadDialogController: DownloadDialogController,
    advertisement: Advertising
) : BaseMediaPresenter(context, fileListHolder, sortRepository, subscribeFileItemsUseCase, analytics) {

    override fun getTitleRes() = R.string.files_no_videos_on_phone
    override fun getMediaType() = MediaType.VIDEO
    /**
     * Audio uses 3 and Images uses 2.
     */
    override fun getTabIndex() = 1
    /**
     * Only the two video row types can be selected.
     */
    override fun isSelectable(item: Any) = item is VideoLinearViewObject || item is VideoGridViewObject
    /**
     * Opens the viewer through ShowFilesViewerEvent, as Audio does.
     */
    override fun openFile(position: Int) = viewState.sendEvent(ShowFilesViewerEvent(position))

    override fun createItem(item: FileItem, layoutMode: LayoutManagerSpec, isActive: Boolean): Any {
        // Icon, tint and background come from rowStyle, in that order.
        val (icon, tint, background) = rowStyle(item.path, layoutMode)
        val size = FileFormatter.formatSize(item.size)
        val duration = FileFormatter.formatDuration(item.duration)
        return if (layoutMode == LayoutManagerSpec.LINEAR) {
            VideoLinearViewObject(item.path, item.name, size, duration, icon, tint, background, isActive)
        } else {
            // The grid variant adds the bottom color computed from the path.
            VideoGridViewObject(item.path, item.name, size, duration, icon, tint, background, gridBottomColor(item.path), isActive)
        }
    }

    override fun onFirstViewAttach() {
        // The base setup runs before the convert-specific subscriptions are added.
        super.onFirstViewAttach()
        // Each Running state shows the progress indicator and the dialog; any other state hides
        // the indicator.
        runningConvertUseCase().onEach { state ->
            viewState.setConvertProgressVisibility(state is RunningConvertUseCase.Running)
            if (state is RunningConvertUseCase.Running) viewState.showDialog(state)
        }.launchIn(presenterScope)
        registerResultListeners {
            // The per-file menu's "convert" starts convert mode with that file selected.
            register("request_key_video_enable_convert_mode") {
                // Switches the shared selection state into convert mode.
                selectionMode = CONVERT
                // The selection key is the file's path, the same key convertSelected later passes
                // to startConvertUseCase.
                selectedKeys.add(items[it.getInt("bundle_key_position")].path)
                // The toolbar and the rows are refreshed so the preselected file shows as
                // selected.
                updateToolbar()
                updateItems()
                viewState.updateSelectionState(true, true)
                // Pairs with reset, which may call setLoading(true) when convert mode ends.
                viewState.setLoading(false)
            }
            registrar = viewState::showSelectionActions
        }
    }

    /** The convert button: converts the selection (if any) and leaves convert mode. */
    fun convertSelected() {
        // toSet makes a copy of the keys before reset runs, so later changes to selectedKeys do
        // not reach the use case. With nothing selected, no conversion starts, but convert mode is
        // still left.
        if (selectedKeys.isNotEmpty()) startConvertUseCase(selectedKeys.toSet()).launchIn(presenterScope)
        reset()
    }

    /**
     * take(1) reads one dialog state and then stops. Because the check runs in its own coroutine,
     * it can finish after super.reset() has already returned.
     */
    override fun reset() {
        // Leaving convert mode gives the banner back unless the subscription is active.
        if (selectionMode == CONVERT) downloadDialogController.observeState().take(1)
            .onEach { if (it != DialogState.ACTIVE) viewState.setLoading(true) }.launchIn(presenterScope)
        super.reset()
    }
}
