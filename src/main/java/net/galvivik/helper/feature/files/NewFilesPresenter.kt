/*
 * Runs the files screen with its four tabs. First attach selects the starting tab, keeps the sort
 * and layout icons in step with the stored sort and layout, hides the banner while the selection
 * dialog is active, and registers fragment-result listeners for badges, banner visibility and
 * toolbar data. Menu and toolbar clicks all go through onMenuItemSelected, which opens the sort
 * dialog, toggles and stores the layout, or forwards selection actions to the current tab's
 * fragment. layoutType, currentTab and selectionActive are the shared state these paths read and
 * write.
 */
package net.galvivik.helper.feature.files

import android.content.Context
import android.os.Build
import android.os.Bundle
import android.os.Parcelable
import androidx.annotation.IdRes
import androidx.appcompat.content.res.AppCompatResources
import app.di.files.FilesView
import app.drm.Analytics
import app.fragment.registerResultListeners
import app.toolbar.ToolbarData
import app.ui.dialog.DialogState
import app.ui.dialog.DownloadDialogController
import app.viewmodel.CountResult
import layout.LayoutManagerSpec
import app.downloads.filter.SortLayoutFlowHolder
import android.view.LayoutInflater
import android.view.MenuItem
import com.google.android.material.tabs.TabLayout
import com.example.savefromNew.R
import fileitems.LayoutTypeUseCase
import kotlinx.coroutines.flow.launchIn
import kotlinx.coroutines.flow.onEach
import moxy.MvpPresenter
import moxy.presenterScope
import sort.SortType
import androidx.core.os.bundleOf

class NewFilesPresenter(
    val context: Context,
    private val layoutRepository: LayoutTypeUseCase,
    private val sortRepository: SortLayoutFlowHolder,
    val analytics: Analytics,
    private val selectionRepository: DownloadDialogController,
    arguments: Bundle
) : MvpPresenter<FilesView>() {

    /**
     * Starting tab from the arguments, 0 when absent.
     */
    private val tabIndex = arguments.getInt("argument_tab_index", 0)

    /**
     * Set by every sort-flow emission and flipped by the display-type action, so the toggle starts
     * from the last known layout.
     */
    private var layoutType: LayoutManagerSpec = LayoutManagerSpec.LINEAR
    /**
     * Filters incoming toolbar data and picks the request key for toolbar actions; this class
     * never changes it after construction.
     */
    var currentTab: Int = tabIndex

    /**
     * True while the selection dialog is ACTIVE; it keeps banner requests from showing the banner
     * over the dialog.
     */
    private var selectionActive = false

    override fun onFirstViewAttach() {
        viewState.selectTab(tabIndex)
        sortRepository
            .observe()
            .onEach { (layoutManager, sort) ->
                layoutType = layoutManager
                // Because this when is used as a value, it must name every SortType, so a new sort
                // type needs an icon here.
                val sortIcon = when (sort) {
                    SortType.NAME -> R.drawable.ic_sort_name_asc
                    SortType.DATE -> R.drawable.ic_sort_date_asc
                    SortType.SIZE -> R.drawable.ic_sort_size_asc
                    SortType.NAME_DESC -> R.drawable.ic_sort_name_desc
                    SortType.DATE_DESC -> R.drawable.ic_sort_date_desc
                    SortType.SIZE_DESC -> R.drawable.ic_sort_size_desc
                }
                viewState.setSortIcon(AppCompatResources.getDrawable(context, sortIcon))

                // The icon offers the other layout: a linear list shows the grid icon, and the
                // reverse.
                val displayTypeIcon = if (layoutType == LayoutManagerSpec.LINEAR) {
                    R.drawable.ic_files_action_grid
                } else {
                    R.drawable.ic_files_action_list
                }
                viewState.setDisplayTypeIcon(AppCompatResources.getDrawable(context, displayTypeIcon))
            }
            .launchIn(presenterScope)

        selectionRepository
            .observeState()
            .onEach { state ->
                selectionActive = state == DialogState.ACTIVE
                viewState.setBannerVisible(!selectionActive)
            }
            .launchIn(presenterScope)

        registerResultListeners {
            register("request_key_files_update_badges") { args ->
                val videoBadgeState = args.getParcelable<CountResult>("bundle_key_badge_state_video") ?: CountResult.Idle
                val audioBadgeState = args.getParcelable<CountResult>("bundle_key_badge_state_audio") ?: CountResult.Idle
                val imageBadgeState = args.getParcelable<CountResult>("bundle_key_badge_state_image") ?: CountResult.Idle

                // Missing badge entries count as Idle; the three are merged in the order video,
                // audio, image.
                viewState.showBadge(videoBadgeState.merge(audioBadgeState).merge(imageBadgeState))
            }
            // Bottom banner
            register("request_key_files_banner_visibility") { args ->
                val isVisible = args.getBoolean("bundle_key_banner_is_visible")
                // Ignored while selection is active, so the hide set by the selection observer
                // stands.
                if (!selectionActive) {
                    viewState.setBannerVisible(isVisible)
                }
                Unit
            }
            // Toolbar
            register("request_key_files_change_toolbar") { args ->
                val toolbarData: ToolbarData = (if (Build.VERSION.SDK_INT >= 33) {
                    // API 33 and later read with the typed getParcelable and older versions cast;
                    // a missing or other-typed value throws IllegalStateException.
                    args.getParcelable("bundle_key_file_toolbar_data", ToolbarData::class.java)
                } else {
                    args.getParcelable<Parcelable>("bundle_key_file_toolbar_data") as? ToolbarData
                }) ?: error("ToolbarData should be exist")
                // Toolbar data meant for another tab is dropped.
                if (toolbarData.tabIndex == currentTab) {
                    viewState.showToolbar(toolbarData)
                }
            }
            registrar = viewState::showSelectionActions
        }
    }


    fun onMenuItemSelected(@IdRes id: Int) {
        when (id) {
            R.id.action_sort -> {
                viewState.showSortDialog()
            }

            R.id.action_display_type -> {
                // Flips LINEAR to GRID and anything else to LINEAR; for example, GRID becomes
                // LINEAR.
                layoutType = if (layoutType == LayoutManagerSpec.LINEAR) {
                    LayoutManagerSpec.GRID
                } else {
                    LayoutManagerSpec.LINEAR
                }
                // Stored asynchronously on presenterScope; the icon and event below do not wait
                // for it.
                layoutRepository
                    .setLayoutType(layoutType)
                    .launchIn(presenterScope)

                val icon = if (layoutType == LayoutManagerSpec.LINEAR) {
                    R.drawable.ic_files_action_grid
                } else {
                    R.drawable.ic_files_action_list
                }
                viewState.setDisplayTypeIcon(AppCompatResources.getDrawable(context, icon))
                analytics.logEvent(
                    "files_layout",
                    mapOf("layout_type" to layoutType.name)
                )
            }

            R.id.action_share,
            R.id.action_delete,
            R.id.action_select_all,
            R.id.action_unselect_all
            -> {
                val fragmentResult = bundleOf("bundle_key_item_id" to id)
                // Tab 1 sends to video, 2 to images and 3 to audio; tab 0 or any other tab gets an
                // empty key, and nothing is sent.
                val requestKey = when (currentTab) {
                    1 -> "request_key_video_click_tool_bar_menu"
                    2 -> "request_key_images_click_tool_bar_menu"
                    3 -> "request_key_audio_click_tool_bar_menu"
                    else -> ""
                }
                if (requestKey.isNotEmpty()) {
                    viewState.passFragmentResult(fragmentResult, requestKey)
                }
            }
        }
    }

    fun onSortIconClicked() = onMenuItemSelected(R.id.action_sort)

    fun onViewTypeClicked() = onMenuItemSelected(R.id.action_display_type)

    fun onHandleToolbarClick(item: MenuItem): Boolean {
        onMenuItemSelected(item.itemId)
        // Reports the click as handled even for ids that no branch matches.
        return true
    }

    /** Tab titles in the order 0 downloads, 1 video, 2 images, 3 audio; the downloads tab carries the badge view. */
    fun onTabsConfigured(tab: TabLayout.Tab, position: Int) {
        // Positions outside 0 to 3 throw ArrayIndexOutOfBoundsException.
        tab.setText(intArrayOf(R.string.files_tab_downloads, R.string.files_tab_video, R.string.files_tab_images, R.string.files_tab_audio)[position])
        // Inflated without a parent and set as the tab's whole custom view.
        if (position == 0) tab.customView = LayoutInflater.from(tab.view.context).inflate(R.layout.files_tab_badge, null)
    }
}
