/*
 * Shows the phone's video files as linear or grid rows and runs a convert-selection mode over
 * them. createItem turns each FileItem into a row object, choosing icon, tint and background from
 * the selection mode, the selected paths and the layout. On first attach the presenter subscribes
 * to three things. Rewarded-ad events convert the selected paths and then leave selection mode.
 * Running-convert states toggle the refreshing and loading flags. A fragment result enters convert
 * mode with the tapped row preselected. All flows are launched in presenterScope.
 */
package net.galvivik.helper.files.children.video

import android.content.Context
import app.ads.Advertising
import app.convert.RunningConvertUseCase
import app.convert.StartConvertUseCase
import app.converter.CheckConvertEnable
import app.converter.PremiumConfig
import app.downloads.filter.DownloadsQuery
import app.downloads.filter.SortLayoutFlowHolder
import app.downloads.filter.SubscribeFileItemsWithDownloadsUseCase
import app.drm.Analytics
import app.files.ui2.VideoGridItem
import app.files.ui2.VideoLinearViewObject
import app.fragment.registerResultListeners
import layout.LayoutType
import app.toolbar2.MediaType
import app.ui.dialog.DialogState
import app.ui.dialog.DownloadDialogController
import app.viewmodel.FileItem
import app.viewmodel.FileListHolder
import com.example.savefromNew.R
import zalnovel.FileFormatter
import kotlinx.coroutines.flow.filter
import kotlinx.coroutines.flow.launchIn
import kotlinx.coroutines.flow.onEach
import kotlinx.coroutines.flow.take
import moxy.presenterScope
import net.galvivik.helper.files.common.BaseMediaPresenter

class VideoPresenter(
    override val context: Context,
    override val fileOpener: FileListHolder,
    override val settingsSource: SortLayoutFlowHolder,
    private val runningConvert: RunningConvertUseCase,
    override val mediaSource: SubscribeFileItemsWithDownloadsUseCase,
    override val filesSource: DownloadsQuery,
    override val analytics: Analytics,
    private val downloadDialog: DownloadDialogController,
    private val startConvert: StartConvertUseCase,
    private val advertising: Advertising,
    val premiumConfig: PremiumConfig
) : BaseMediaPresenter() {

    /**
     * Reads only the first dialog state emitted and always ends by calling the base
     * disableSelectMode. The loading flag is raised first only when the dialog is not ACTIVE and
     * the mode being left is VIDEO_CONVERT.
     */
    override fun disableSelectMode() {
        // The current subscription state decides whether the banner comes back.
        downloadDialog.observeState().take(1).onEach { state ->
            if (state != DialogState.ACTIVE && selectionMode == SelectionMode.VIDEO_CONVERT) {
                viewState.setLoading(true)
            }
            super.disableSelectMode()
        }.launchIn(presenterScope)
    }

    /**
     * Tells the base presenter which list entries are file rows: exactly the two types createItem
     * can return.
     */
    override fun Any.isFileItem() = this is VideoGridItem || this is VideoLinearViewObject

    /**
     * Example: in selection mode with the item's path in selectedIds, the row gets the selected
     * icon, primary tint and selected background. Outside selection mode, grid rows get the
     * horizontal overflow icon and linear rows get baseDetails.
     */
    override fun createItem(item: FileItem, layoutType: LayoutType, isNew: Boolean): Any {
        val size = FileFormatter.formatSize(item.size)
        val duration = FileFormatter.formatDuration(item.duration)
        // Selection is keyed by file path, so the selected state follows the path rather than the
        // list position.
        val selected = selectedIds.contains(item.path)
        val baseDetails = Triple(R.drawable.ic_app_overflow, R.color.text_primary, R.color.background_cards)
        val details = if (selectionMode.selectionEnabled) {
            if (selected) {
                Triple(
                    R.drawable.ic_files_item_selected,
                    R.color.primary,
                    R.color.background_selected
                )
            } else Triple(
                R.drawable.ic_files_item_unselected,
                R.color.files_checkbox_disable,
                R.color.background_cards
            )
        } else if (layoutType != LayoutType.LINEAR) {
            // Grid rows outside selection mode use the horizontal overflow icon with grid text
            // tint.
            Triple(R.drawable.ic_app_overflow_horizontal, R.color.files_grid_text, R.color.background_cards)
        } else {
            baseDetails
        }
        val (iconRes, iconTintRes, backgroundRes) = details
        return if (layoutType == LayoutType.LINEAR) {
            VideoLinearViewObject(item.path, item.name, size, duration, iconRes, iconTintRes, backgroundRes, isNew)
        } else {
            // Only grid rows carry a duration color. It depends on selectedIds alone, so a
            // selected path keeps this color even outside selection mode.
            val durationColor = if (selected) {
                R.color.files_grid_description_selected
            } else R.color.background_dimmer

            VideoGridItem(
                item.path,
                item.name,
                size,
                duration,
                iconRes,
                iconTintRes,
                backgroundRes,
                durationColor,
                isNew
            )
        }
    }

    override fun onFirstViewAttach() {
        super.onFirstViewAttach()
        // Only true emissions act. Each one converts the current selection, if there is one, and
        // then leaves selection mode whether or not anything was selected.
        advertising.observeRewardedShown()
            .filter { it }
            .onEach {
                // toSet gives the conversion its own copy, so later changes to selectedIds do not
                // reach it.
                if (selectedIds.isNotEmpty()) startConvert(selectedIds.toSet()).launchIn(presenterScope)
                disableSelectMode()
            }.launchIn(presenterScope)
        // Running shows refreshing, hides loading and passes the state to the view; Idle reverses
        // both flags.
        runningConvert().onEach { state ->
            when (state) {
                is RunningConvertUseCase.Running -> {
                    viewState.setRefreshing(true)
                    viewState.setLoading(false)
                    viewState.showState(state)
                }
                is RunningConvertUseCase.Idle -> {
                    viewState.setRefreshing(false)
                    viewState.setLoading(true)
                }
            }
        }.launchIn(presenterScope)
        registerResultListeners {
            register("request_key_video_enable_convert_mode") { data ->
                val position = data.getInt("bundle_key_position")
                // The mode and selection are set before updateItems because createItem reads both
                // to draw each row's checkbox state.
                selectionMode = SelectionMode.VIDEO_CONVERT
                selectedIds.add(items[position].path)
                updateItems()
                updateToolbar()
                viewState.setActionsEnabled(true, true)
                viewState.setLoading(false)
            }
            registrar = viewState::showSelectionActions
        }
    }

    override val titleRes: Int
        get() = R.string.files_no_videos_on_phone
    override val mediaType: MediaType
        get() = MediaType.VIDEO
    override val tabPosition: Int
        get() = 1

    /**
     * Returns a copy, so callers cannot change the presenter's selection through it.
     */
    val selectedItems get() = selectedIds.toSet()
    val convertUseCase get() = startConvert
    val subscriptionLauncher get() = downloadDialog
    fun onConvertChecked() = disableSelectMode()

    /** The convert button: CheckConvertEnable decides with the current subscription state. */
    fun convertClick() {
        // Takes one dialog-state snapshot and passes it, with this presenter, to
        // CheckConvertEnable.
        downloadDialog.observeState().take(1).onEach { CheckConvertEnable(this)(it) }.launchIn(presenterScope)
    }
}
