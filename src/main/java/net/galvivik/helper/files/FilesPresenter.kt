/*
 * Keeps the files screen's tab, icons, banner, badges and toolbar in step with three flows and a
 * set of fragment-result listeners, all started on first view attach. Flow collectors and result
 * listeners run in presenterScope and share the active flag and layoutType with handleMenuClick.
 * Menu clicks either go, as results, to the request key of the current tab's screen or are handled
 * here: the layout is toggled and stored, the sort dialog is opened, or fixed requests are sent.
 */
package net.galvivik.helper.files

import app.drm.Analytics
import android.content.Context
import android.os.Bundle
import androidx.appcompat.content.res.AppCompatResources
import androidx.core.os.bundleOf
import app.viewmodel.CountResult
import com.example.savefromNew.R
import app.ui.dialog.DialogState
import app.ui.dialog.DownloadDialogController
import feature.Feature
import feature.HasFeatureUseCase
import app.downloads.filter.SortLayoutFlowHolder
import app.fragment.registerResultListeners
import kotlinx.coroutines.flow.launchIn
import kotlinx.coroutines.flow.onEach
import fileitems.LayoutTypeUseCase
import layout.LayoutType
import moxy.MvpPresenter
import moxy.presenterScope
import sort.SortType
import app.toolbar2.ToolbarData

class FilesPresenter(
    private val context: Context,
    private val layoutRepository: LayoutTypeUseCase,
    private val sortSettings: SortLayoutFlowHolder,
    private val fileSource: HasFeatureUseCase,
    val analytics: Analytics,
    private val activeStateSource: DownloadDialogController,
    bundle: Bundle
) : MvpPresenter<FilesView>() {
    /**
     * Starting tab from the arguments bundle; it is 0 when the key is absent.
     */
    private val tabIndex: Int = bundle.getInt("argument_tab_index", 0)
    /**
     * True only while the dialog state is ACTIVE. While true, banner-visibility results are
     * ignored, so the banner stays hidden.
     */
    private var active = false
    /**
     * Each sort-settings emission overwrites this, and the display-type menu action flips it.
     */
    private var layoutType = LayoutType.LINEAR
    /**
     * Public and never changed in this class. It picks which tab's request key gets menu actions
     * and is passed along with toolbar data.
     */
    var currentTab = tabIndex

    override fun onFirstViewAttach() {
        viewState.selectTab(tabIndex)

        sortSettings.observe().onEach { (type, sortMode) ->
            layoutType = type
            // Each sort mode has its own icon. For example, SIZE_DESC shows ic_sort_size_desc.
            val icon = when (sortMode) {
                SortType.NAME -> R.drawable.ic_sort_name_asc
                SortType.DATE -> R.drawable.ic_sort_date_asc
                SortType.SIZE -> R.drawable.ic_sort_size_asc
                SortType.NAME_DESC -> R.drawable.ic_sort_name_desc
                SortType.DATE_DESC -> R.drawable.ic_sort_date_desc
                SortType.SIZE_DESC -> R.drawable.ic_sort_size_desc
            }
            viewState.setSortIcon(AppCompatResources.getDrawable(context, icon))
            // The action icon shows the layout a tap would switch to: LINEAR shows the grid icon,
            // and GRID shows the list icon.
            val layoutIcon =
                if (layoutType == LayoutType.LINEAR) R.drawable.ic_files_action_grid else R.drawable.ic_files_action_list
            viewState.setActionIcon(AppCompatResources.getDrawable(context, layoutIcon))
        }.launchIn(presenterScope)

        activeStateSource.observeState().onEach {
            // Any state other than ACTIVE counts as inactive. Then the placeholder is shown and
            // the banner is made visible.
            active = it == DialogState.ACTIVE
            if (!active) {
                viewState.showInactivePlaceholder()
            }
            viewState.setBannerVisible(!active)
        }.launchIn(presenterScope)

        // Only a true value changes the view. False leaves the content that is already shown.
        fileSource.hasFeature(Feature.REMOVE_DUPLICATES).onEach {
            if (it) {
                viewState.showActiveContent()
            }
        }.launchIn(presenterScope)

        registerResultListeners {
            register("request_key_files_update_badges") {
                // A missing badge falls back to CountResult.Idle, so showBadges always gets three
                // values.
                val video = it.getParcelable<CountResult>("bundle_key_badge_state_video")
                    ?: CountResult.Idle
                val audio = it.getParcelable<CountResult>("bundle_key_badge_state_audio")
                    ?: CountResult.Idle
                val image = it.getParcelable<CountResult>("bundle_key_badge_state_image")
                    ?: CountResult.Idle
                viewState.showBadges(video, audio, image)
            }

            register("request_key_files_open_all_files") { viewState.selectTab(0) }

            register("request_key_files_bottom_navigation_changed") {
                viewState.scrollToTop()
            }

            register("request_key_files_banner_visibility") {
                val isVisible = it.getBoolean("bundle_key_banner_is_visible")
                if (!active) {
                    viewState.setBannerVisible(isVisible)
                }
            }

            register("request_key_files_change_toolbar") {
                val toolbarData = it.getParcelable<ToolbarData>("bundle_key_file_toolbar_data")
                // A result that carries no toolbar data is ignored.
                if (toolbarData != null) {
                    viewState.setToolbarData(toolbarData, currentTab)
                }
            }

            // Hands the view's showSelectionActions to the registrar. It takes a set of request
            // keys and a (key, bundle) listener.
            registrar = viewState::showSelectionActions
        }
    }

    /**
     * Menu ids not listed below are ignored.
     */
    fun handleMenuClick(resId: Int) {
        when (resId) {
            // Selection actions carry the clicked menu id under bundle_key_item_id. For example,
            // action_share on tab 2 sends that bundle under the audio request key.
            R.id.action_delete, R.id.action_select_all, R.id.action_unselect_all, R.id.action_share -> {
                val bundle = bundleOf("bundle_key_item_id" to resId)
                // Forward the action to the screen of the current tab
                val requestKey = when (currentTab) {
                    0 -> "request_key_handle_click_toolbar_menu_all_files"
                    1 -> "request_key_video_click_tool_bar_menu"
                    2 -> "request_key_audio_click_tool_bar_menu"
                    3 -> "request_key_images_click_tool_bar_menu"
                    4 -> "request_key_handle_click_toolbar_menu_documents"
                    5 -> "request_key_handle_click_toolbar_menu_downloads"
                    else -> ""
                }
                // A tab index outside 0..5 gives an empty key, so the click is dropped.
                if (requestKey.isNotEmpty()) {
                    viewState.sendResult(bundle, requestKey)
                }
            }

            R.id.action_display_type -> {
                layoutType =
                    if (layoutType == LayoutType.LINEAR) LayoutType.GRID else LayoutType.LINEAR
                // The store call returns a flow that is launched in presenterScope. The icon below
                // updates right away and does not wait for it.
                layoutRepository.setLayoutType(layoutType).launchIn(presenterScope)
                val icon =
                    if (layoutType == LayoutType.LINEAR) R.drawable.ic_files_action_grid else R.drawable.ic_files_action_list
                viewState.setActionIcon(AppCompatResources.getDrawable(context, icon))
                analytics.logEvent("files_layout", mapOf("layout_type" to layoutType.name))
            }

            R.id.action_sort -> viewState.showSortDialog()

            // Folder creation and move requests always go to the all-files keys, whatever the
            // current tab.
            R.id.action_new_folder -> viewState.sendEmptyResult("request_key_create_folder_all_files")

            R.id.action_move_to -> viewState.sendEmptyResult("request_key_file_move_to_all_files")
        }
    }
}
