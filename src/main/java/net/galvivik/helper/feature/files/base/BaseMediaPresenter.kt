/*
 * Drives a media file list screen for one media type, chosen by the subclass, and tracks selection
 * of files for share, delete or conversion. On first attach it collects the file stream for that
 * type and the sort and layout settings flow, keeping items, activeKeys and layoutMode as shared
 * state. Result listeners keyed by media type turn selection on and off and handle toolbar menu
 * taps. After any change to this state, updateToolbar and updateItems must be called so the view
 * redraws. Subclasses supply the title, tab index, row objects and file opening.
 */
package net.galvivik.helper.feature.files.base

import app.drm.Analytics
import android.content.Context
import com.example.savefromNew.R
import fileitems.SubscribeFileItemsUseCase
import app.fragment.registerResultListeners
import kotlinx.coroutines.flow.conflate
import kotlinx.coroutines.flow.launchIn
import kotlinx.coroutines.flow.onEach
import convert.MediaFilesView
import moxy.MvpPresenter
import moxy.presenterScope
import layout.LayoutManagerSpec
import app.downloads.filter.SortLayoutFlowHolder
import sort.SortHelper
import app.toolbar.ToolbarData
import app.viewmodel.FileItem
import app.viewmodel.FileListHolder

abstract class BaseMediaPresenter(
    private val context: Context,
    val repository: FileListHolder,
    private val settingsRepository: SortLayoutFlowHolder,
    private val mediaTypeRepository: SubscribeFileItemsUseCase,
    val analytics: Analytics
) : MvpPresenter<MediaFilesView>() {

    /** NONE (no selection), SELECT (share/delete) or CONVERT (video to MP3). */
    var selectionMode = NONE
    /**
     * The latest emitted list, possibly re-sorted; positions sent back in result bundles index
     * into this list.
     */
    var items: List<FileItem> = emptyList()
    /**
     * Paths of chosen files. Insertion order is kept, so share and delete receive paths in the
     * order they were picked, and a repeated add is ignored.
     */
    val selectedKeys = LinkedHashSet<String>()
    /**
     * Paths from the last emission's newPaths; rows whose path is here are built with isActive
     * true.
     */
    var activeKeys = emptySet<String>()
    var layoutMode = LayoutManagerSpec.LINEAR

    abstract fun getTitleRes(): Int

    abstract fun getMediaType(): MediaType

    abstract fun isSelectable(item: Any): Boolean

    /** The page's position in the Files tabs (1 video, 2 images, 3 audio). */
    abstract fun getTabIndex(): Int

    abstract fun createItem(item: FileItem, layoutMode: LayoutManagerSpec, isActive: Boolean): Any

    /** Opens the file at position of items (FileListHolder already holds items). */
    abstract fun openFile(position: Int)

    /**
     * Menu icon, its tint and the row background of a row: a checkbox while selecting, else the
     * overflow icon (white on the grid).
     */
    protected fun rowStyle(path: String, layout: LayoutManagerSpec): Triple<Int, Int, Int> = when {
        // Branch order matters: while selecting, the checkbox wins even on the grid. For example,
        // a grid row in SELECT mode whose path is not selected gets the unselected checkbox, not
        // the horizontal overflow icon.
        selectionMode != NONE && path in selectedKeys ->
            Triple(R.drawable.ic_files_item_selected, R.color.primary, R.color.background_selected)
        selectionMode != NONE ->
            Triple(R.drawable.ic_files_item_unselected, R.color.files_checkbox_disable, R.color.background_cards)
        layout != LayoutManagerSpec.LINEAR ->
            Triple(R.drawable.ic_app_overflow_horizontal, R.color.files_grid_text, R.color.background_cards)
        else -> Triple(R.drawable.ic_app_overflow, R.color.text_primary, R.color.background_cards)
    }

    /** The bottom strip of a grid row. */
    protected fun gridBottomColor(path: String) =
        if (path in selectedKeys) R.color.files_grid_description_selected else R.color.background_dimmer

    /**
     * Leaves selection mode, forgets every chosen path and redraws the toolbar, rows and selection
     * state; open so subclasses can clear their own state too.
     */
    open fun reset() {
        selectionMode = NONE
        selectedKeys.clear()
        updateToolbar()
        updateItems()
        viewState.updateSelectionState(false, false)
    }

    fun updateItems() {
        // Every row is rebuilt from the stored list, using the current layoutMode and activeKeys.
        val items = items.map {
            createItem(it, layoutMode, activeKeys.contains(it.path))
        }
        viewState.showFiles(items)
    }

    fun updateToolbar() {
        val data = when {
            selectionMode == NONE -> {
                ToolbarData(
                    navigationIcon = null,
                    title = context.getString(R.string.files_title),
                    visibleIcons = listOf(
                        R.id.action_sort,
                        R.id.action_display_type
                    ),
                    tabIndex = getTabIndex()
                )
            }
            else -> {
                // Counts only selected paths still present in items, so keys of files that have
                // left the list are not counted. With 3 items all selected, the toolbar offers
                // unselect all; with 2 of 3, it offers select all.
                val itemCount = items.count { it.path in selectedKeys }
                val isAllSelected = itemCount == items.size
                // The count is appended directly to the string resource, for example the text
                // followed by 2.
                val title = context.getString(R.string.files_selected) + itemCount
                // CONVERT mode gets no share or delete actions, only the select-all or
                // unselect-all toggle.
                val actions = when (selectionMode) {
                    SELECT -> listOf(
                        R.id.action_share,
                        R.id.action_delete
                    )
                    else -> emptyList()
                }
                ToolbarData(
                    navigationIcon = R.drawable.ic_app_arrow_left,
                    title = title,
                    visibleIcons = actions + (if (isAllSelected) R.id.action_unselect_all else R.id.action_select_all),
                    tabIndex = getTabIndex()
                )
            }
        }
        viewState.sendToolbarData(data)
    }

    override fun onFirstViewAttach() {
        viewState.setTitleRes(getTitleRes())

        val screen = when (getMediaType()) {
            MediaType.AUDIO -> SubscribeFileItemsUseCase.Screen.AudioScreen
            MediaType.VIDEO -> SubscribeFileItemsUseCase.Screen.VideoScreen
            // Images are served by the FilesScreen stream.
            MediaType.IMAGES -> SubscribeFileItemsUseCase.Screen.FilesScreen
        }
        mediaTypeRepository(screen)
            .onEach {
                // Each emission replaces items and activeKeys wholesale, while selectedKeys is
                // kept across emissions.
                items = it.items
                activeKeys = it.newPaths
                layoutMode = it.layoutType
                updateToolbar()
                viewState.setLayoutType(layoutMode)
                updateItems()
                viewState.setEmptyVisible(items.isEmpty())
            }
            .launchIn(presenterScope)

        // Because of conflation, a slow collector only applies the newest settings pair: first is
        // the layout, second the sort passed to SortHelper.
        settingsRepository.observe()
            .conflate()
            .onEach {
                layoutMode = it.first
                // Re-sorts the list already held, so the positions used by the select-mode
                // listener follow this new order.
                items = SortHelper.sortAll(items, it.second)
                viewState.setLayoutType(layoutMode)
                updateItems()
            }
            .launchIn(presenterScope)

        registerResultListeners {
            // Request keys differ per media type, so each tab reacts only to its own results.
            val key = when (getMediaType()) {
                MediaType.AUDIO -> "request_key_audio_disable_select_mode"
                MediaType.VIDEO -> "request_key_video_disable_select_mode"
                MediaType.IMAGES -> "request_key_images_disable_select_mode"
            }
            register(key) {
                reset()
            }

            register(
                when (getMediaType()) {
                    MediaType.AUDIO -> "request_key_audio_enable_select_mode"
                    MediaType.VIDEO -> "request_key_video_enable_select_mode"
                    MediaType.IMAGES -> "request_key_images_enable_select_mode"
                }
            ) {
                val position = it.getInt("bundle_key_position")
                // The position must be valid in the current items; an out-of-range index throws
                // here.
                val item = items[position]
                // An empty path is not recorded, but select mode is still entered.
                if (item.path.isNotEmpty()) selectedKeys.add(item.path)
                selectionMode = SELECT
                updateToolbar()
                updateItems()
                analytics.logEvent("files_select", emptyMap())
            }

            register(
                when (getMediaType()) {
                    MediaType.AUDIO -> "request_key_audio_click_tool_bar_menu"
                    MediaType.VIDEO -> "request_key_video_click_tool_bar_menu"
                    MediaType.IMAGES -> "request_key_images_click_tool_bar_menu"
                }
            ) {
                // Share and delete report back under the disable-select-mode key
                when (it.getInt("bundle_key_item_id")) {
                    R.id.action_select_all -> {
                        // Clearing first drops keys of files no longer listed before every current
                        // path is added.
                        selectedKeys.clear()
                        selectedKeys.addAll(items.map { it.path })
                        updateToolbar()
                        updateItems()
                    }
                    R.id.action_unselect_all -> {
                        selectedKeys.clear()
                        updateToolbar()
                        updateItems()
                    }
                    R.id.action_share -> {
                        // The key passed here is the disable-select-mode key, so the dialog's
                        // result ends in reset.
                        viewState.showShareDialog(key, selectedKeys.toList())
                    }
                    R.id.action_delete -> {
                        viewState.showFilesDialog(key, selectedKeys.toList())
                    }
                }
            }
            // Hands the view's selection-actions callback to the listener registration block.
            registrar = viewState::showSelectionActions
        }
    }

    /**
     * Values for selectionMode; NONE is 3 rather than 0, so compare against the constants, not
     * numbers.
     */
    companion object {
        const val SELECT = 1
        const val CONVERT = 2
        const val NONE = 3
    }
}
