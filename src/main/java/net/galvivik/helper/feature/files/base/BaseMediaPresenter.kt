package net.galvivik.helper.feature.files.base

import app.drm.Analytics
import android.content.Context
import com.example.savefromNew.R
import fileitems.SubscribeFileItemsUseCase
import fragment.handleFragmentResults
import kotlinx.coroutines.flow.conflate
import kotlinx.coroutines.flow.launchIn
import kotlinx.coroutines.flow.onEach
import convert.MediaFilesView
import moxy.MvpPresenter
import moxy.presenterScope
import settings.LayoutManagerSpec
import settings.SettingsRepository
import sort.SortHelper
import app.toolbar.ToolbarData
import app.toolbar.ZipStateHelper
import app.viewmodel.FileItem
import app.viewmodel.FileListHolder

abstract class BaseMediaPresenter(
    private val context: Context,
    private val repository: FileListHolder,
    private val settingsRepository: SettingsRepository,
    private val mediaTypeRepository: SubscribeFileItemsUseCase,
    private val analytics: Analytics
) : MvpPresenter<MediaFilesView>() {

    private var selectionMode = ZipStateHelper.FINAL
    var items: List<FileItem> = emptyList()
    /**
     * Insertion order is kept, so share and delete receive paths in the order they were selected,
     * with no duplicates.
     */
    private val selectedKeys = LinkedHashSet<String>()
    private var activeKeys = emptySet<String>()
    private var layoutMode = LayoutManagerSpec.LINEAR

    abstract fun getTitleRes(): Int

    abstract fun getMediaType(): MediaType

    abstract fun isSelectable(item: Any): Boolean

    abstract fun getColumnCount(): Int

    abstract fun createItem(item: FileItem, layoutMode: LayoutManagerSpec, isActive: Boolean): Any

    abstract fun setColumnCount(count: Int)

    open fun reset() {
        // The selection is cleared before the refresh so the toolbar falls back to the title, sort
        // and display actions.
        selectionMode = ZipStateHelper.FINAL
        selectedKeys.clear()
        updateToolbar()
        updateItems()
        viewState.updateSelectionState(false, false)
    }

    fun updateItems() {
        // Active state is looked up by path, so items without a matching key render inactive.
        val items = items.map {
            createItem(it, layoutMode, activeKeys.contains(it.path))
        }
        viewState.showItems(items)
    }

    fun updateToolbar() {
        val data = when {
            selectionMode.isFinal() -> {
                ToolbarData(
                    closeIcon = null,
                    title = context.getString(R.string.files_title),
                    actions = listOf(
                        R.id.action_sort,
                        R.id.action_display_type
                    ),
                    selectedItemId = getColumnCount()
                )
            }
            else -> {
                // Only paths still present in items are counted, so stale keys in selectedKeys do
                // not inflate the title. With 5 items and 3 selected paths, the title ends in 3
                // and the toggle offers select-all.
                val itemCount = items.count { it.path in selectedKeys }
                // An empty list gives 0 == 0, so the toggle shows unselect-all.
                val isAllSelected = itemCount == items.size
                val title = context.getString(R.string.files_selected) + itemCount
                val actions = when (selectionMode) {
                    ZipStateHelper.ADD -> listOf(
                        R.id.action_share,
                        R.id.action_delete
                    )
                    else -> emptyList()
                }
                ToolbarData(
                    closeIcon = R.drawable.ic_app_arrow_left,
                    title = title,
                    actions = actions + (if (isAllSelected) R.id.action_unselect_all else R.id.action_select_all),
                    selectedItemId = getColumnCount()
                )
            }
        }
        viewState.showToolbar(data)
    }

    override fun onFirstViewAttach() {
        viewState.setTitle(getTitleRes())

        val screen = when (getMediaType()) {
            MediaType.AUDIO -> SubscribeFileItemsUseCase.Screen.AudioScreen
            MediaType.VIDEO -> SubscribeFileItemsUseCase.Screen.VideoScreen
            MediaType.IMAGES -> SubscribeFileItemsUseCase.Screen.FilesScreen
        }
        mediaTypeRepository.subscribe(screen)
            .onEach {
                // All fields are assigned before the toolbar and list refresh, because both read
                // them.
                items = it.currentList
                activeKeys = it.activeKeys
                layoutMode = it.layoutMode
                updateToolbar()
                viewState.setLayoutMode(layoutMode)
                updateItems()
                viewState.showEmptyState(items.isEmpty())
            }
            .launchIn(presenterScope)

        settingsRepository.layoutFlow()
            .conflate()
            .onEach {
                layoutMode = it.first
                // The sort rule travels with the layout, so the current items are re-sorted on
                // each emission.
                items = SortHelper.sortAll(items, it.second)
                viewState.setLayoutMode(layoutMode)
                updateItems()
            }
            .launchIn(presenterScope)

        handleFragmentResults {
            // This key is reused below as the request key for share and delete.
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
                // The position must index the current items list; it is read against whatever list
                // the latest subscription emitted.
                val item = items[position]
                // Items with an empty path are never added, so they cannot be counted as selected.
                if (item.path.isNotEmpty()) selectedKeys.add(item.path)
                selectionMode = ZipStateHelper.ADD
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
                        viewState.shareItems(key, selectedKeys.toList())
                    }
                    R.id.action_delete -> {
                        viewState.deleteItems(key, selectedKeys.toList())
                    }
                }
            }
            result = viewState::setFragmentResultListener
        }
    }
}
