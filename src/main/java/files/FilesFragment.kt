/*
 * Hosts the files screen: a tab layout bound to a view pager of media tabs, a toolbar whose menu
 * changes per tab, a search bar, a remove-duplicates button and a banner container. The fragment
 * implements FilesView, so the Moxy presenter drives it by calling these methods. The tab listener
 * set up in onViewCreated writes the selected index into the presenter and calls back through its
 * view state. Child screens such as search and duplicate removal go into fragment_container
 * through the child fragment manager and sit on its back stack. Every method touches the view
 * binding, so calls are only valid while the view exists.
 */
package files

import android.graphics.drawable.Drawable
import android.os.Bundle
import android.view.View
import android.widget.ImageView
import android.widget.TextView
import androidx.appcompat.content.res.AppCompatResources
import androidx.appcompat.widget.Toolbar
import androidx.core.os.bundleOf
import androidx.core.view.isVisible
import androidx.fragment.app.commit
import app.ads.Advertising
import app.di.files.MenuItemClickListener
import app.fragment.ResultBackHandlerFragment
import app.media.ui.MediaTabsAdapter
import app.toolbar2.ToolbarData
import app.viewmodel.CountResult
import by.kirich1409.viewbindingdelegate.viewBinding
import com.example.savefromNew.R
import com.google.android.material.progressindicator.CircularProgressIndicator
import com.google.android.material.tabs.TabLayout
import com.google.android.material.tabs.TabLayoutMediator
import zalnovel.FileFormatter
import moxy.ktx.moxyPresenter
import net.galvivik.helper.databinding.FragmentFilesBinding
import net.galvivik.helper.files.FilesPresenter
import net.galvivik.helper.files.FilesView
import org.koin.android.ext.android.get
import org.koin.android.ext.android.inject
import removeduplicates.ui.DuplicatesInDevelopmentFragment
import search.SearchFragment
import sort.SortBottomSheetDialog

internal class FilesTabFragment : ResultBackHandlerFragment(R.layout.fragment_files), FilesView {

    /**
     * Bound lazily from the fragment's view; reading it before onViewCreated or after the view is
     * destroyed is not valid.
     */
    private val binding: FragmentFilesBinding by viewBinding(FragmentFilesBinding::bind)
    /**
     * Set in onViewCreated and only then attached to the view pager.
     */
    private lateinit var adapter: MediaTabsAdapter
    private val bannerManager: Advertising by inject()

    /**
     * Created through Moxy so it survives configuration changes; Koin builds it with a parameter
     * that FileFormatter.format derives from this fragment.
     */
    val presenter: FilesPresenter by moxyPresenter {
        get<FilesPresenter> { FileFormatter.format(this@FilesTabFragment) }
    }

    /**
     * Applies the presenter's toolbar state only when it belongs to the tab now shown; data for
     * any other tab is ignored, so data with tabIndex 3 while currentTab is 0 changes nothing.
     */
    override fun setToolbarData(toolbarData: ToolbarData, currentTab: Int) {
        val toolbar = binding.toolbar

        if (toolbarData.tabIndex == currentTab) {
            toolbar.title = toolbarData.title

            // Null when no icon resource is given or the toolbar has no context, which removes the
            // navigation icon.
            toolbar.navigationIcon = toolbarData.navigationIcon?.let { iconRes ->
                toolbar.context?.let { context ->
                    AppCompatResources.getDrawable(context, iconRes)
                }
            }

            // Each of these eight actions is shown or hidden from toolbarData.visibleIcons,
            // overriding the defaults that adjustVisibilityForCurrentTab set.
            toolbar.bindMenuItem(toolbarData, R.id.action_share, this)
            toolbar.bindMenuItem(toolbarData, R.id.action_delete, this)
            toolbar.bindMenuItem(toolbarData, R.id.action_select_all, this)
            toolbar.bindMenuItem(toolbarData, R.id.action_unselect_all, this)
            toolbar.bindMenuItem(toolbarData, R.id.action_sort, this)
            toolbar.bindMenuItem(toolbarData, R.id.action_display_type, this)
            toolbar.bindMenuItem(toolbarData, R.id.action_new_folder, this)
            toolbar.bindMenuItem(toolbarData, R.id.action_move_to, this)
        }
    }

    override fun setBannerVisible(isVisible: Boolean) {
        binding.flBannerContainer.isVisible = isVisible
    }

    /**
     * Keeps the tab strip and the pager in step; the pager jumps without smooth scrolling.
     */
    override fun selectTab(tabIndex: Int) {
        val tab = binding.tabLayout.getTabAt(tabIndex)
        binding.tabLayout.selectTab(tab, true)
        binding.viewPager.setCurrentItem(tabIndex, false)
    }

    /**
     * Loads the banner into its container only while the fragment is attached to an activity;
     * otherwise nothing happens.
     */
    override fun showInactivePlaceholder() {
        activity?.let {
            bannerManager.showBanner(it, binding.flBannerContainer)
        }
    }

    /**
     * Reveals the remove-duplicates button and wires it to the shared navigation listener with
     * code 0; the same listener type takes 1 for the search bar and 2 for the toolbar navigation
     * icon.
     */
    override fun showActiveContent() {
        with(binding.btnRemoveDuplicates.root) {
            isVisible = true
            setOnClickListener(FilesNavigationClickListener(this@FilesTabFragment, 0))
        }
    }

    override fun setSortIcon(icon: Drawable?) {
        binding.toolbar.menu.findItem(R.id.action_sort).icon = icon
    }

    override fun setActionIcon(icon: Drawable?) {
        binding.toolbar.menu.findItem(R.id.action_display_type).icon = icon
    }

    override fun setCurrentTab(tabIndex: Int) {
        adjustVisibilityForCurrentTab(tabIndex)
    }

    /**
     * Pops the top child back-stack entry only when a fragment tagged TAG_FOR_SEARCH is present;
     * with none, nothing happens.
     */
    override fun scrollToTop() {
        childFragmentManager.findFragmentByTag(TAG_FOR_SEARCH)?.let { childFragmentManager.popBackStack() }
    }

    /**
     * Added to the back stack so Back returns to the tabs.
     */
    override fun openRemoveDuplicates() {
        childFragmentManager.commit {
            replace(R.id.fragment_container, DuplicatesInDevelopmentFragment())
            addToBackStack(null)
        }
    }

    /**
     * Opens the search screen in fragment_container with requestKey as its argument, tagged so
     * scrollToTop can find and pop it.
     */
    override fun showError(requestKey: String) {
        childFragmentManager.commit {
            replace(R.id.fragment_container, SearchFragment().apply { arguments = bundleOf("argument_request_key" to requestKey) }, TAG_FOR_SEARCH)
            setReorderingAllowed(true)
            addToBackStack(null)
        }
    }

    /**
     * Indices 1, 2 and 3 match the video, audio and image tabs in the tab listener in
     * onViewCreated.
     */
    override fun showBadges(videoState: CountResult, audioState: CountResult, imageState: CountResult) {
        updateTabBadge(1, videoState)
        updateTabBadge(2, audioState)
        updateTabBadge(3, imageState)
    }

    /**
     * Delivered through the child fragment manager, so only child fragments listening on
     * requestKey receive it.
     */
    override fun sendResult(bundle: Bundle, requestKey: String) {
        childFragmentManager.setFragmentResult(requestKey, bundle)
    }

    override fun showSortDialog() {
        SortBottomSheetDialog().show(childFragmentManager, null)
    }

    /**
     * Visibility comes from whether visibleIcons contains itemId; a click listener is attached
     * only to visible items, and a hidden item keeps whatever listener it had before.
     */
    private fun Toolbar.bindMenuItem(toolbarData: ToolbarData, itemId: Int, fragment: FilesTabFragment) {
        menu.findItem(itemId).apply {
            isVisible = toolbarData.visibleIcons.contains(itemId)
            if (isVisible) {
                setOnMenuItemClickListener(MenuItemClickListener(fragment, itemId))
            }
        }
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        adapter = MediaTabsAdapter(this)

        binding.viewPager.adapter = adapter
        // Each selection records the tab in the presenter, sends an empty result on that tab's
        // request key, reapplies the default toolbar through the view state and logs an analytics
        // event.
        binding.tabLayout.addOnTabSelectedListener(object : TabLayout.OnTabSelectedListener {
            override fun onTabSelected(tab: TabLayout.Tab?) {
                tab?.let {
                    val tabId = it.position
                    presenter.currentTab = tabId
                    // Positions above 5 throw IllegalStateException, so a seventh tab needs a key
                    // here; position 2, for example, gives the audio key.
                    val requestKey = when (tabId) {
                        0 -> "request_key_disable_select_mode_all_files"
                        1 -> "request_key_video_disable_select_mode"
                        2 -> "request_key_audio_disable_select_mode"
                        3 -> "request_key_images_disable_select_mode"
                        4 -> "request_key_disable_select_mode_documents"
                        5 -> "request_key_disable_select_mode_downloads"
                        else -> error("Unknown tab")
                    }
                    presenter.viewState.sendEmptyResult(requestKey)
                    presenter.viewState.setCurrentTab(tabId)
                    // Unlike the request key, an unknown position is logged as wrong_position
                    // instead of failing; position 4 logs documents.
                    val tabName = when (tabId) {
                        0 -> "all_files"
                        1 -> "videos"
                        2 -> "audios"
                        3 -> "images"
                        4 -> "documents"
                        5 -> "downloads"
                        else -> "wrong_position"
                    }
                    presenter.analytics.logEvent("files_tab_click", mapOf("tab_name" to tabName))
                }
            }

            override fun onTabUnselected(tab: TabLayout.Tab?) {}

            override fun onTabReselected(tab: TabLayout.Tab?) {}
        })
        // FilesMenuListener serves as the mediator's tab configuration strategy; attach must come
        // after the pager's adapter is set, because the mediator reads that adapter.
        TabLayoutMediator(binding.tabLayout, binding.viewPager, FilesMenuListener(this)).attach()
        binding.clSearch.setOnClickListener(FilesNavigationClickListener(this, 1))
    }

    /**
     * Resets the toolbar to its browsing state. Both listeners are reinstalled on every call, sort
     * and display type show on all tabs, new folder shows only on tab 0, and the selection actions
     * are hidden.
     */
    private fun adjustVisibilityForCurrentTab(currentTabId: Int) {
        binding.toolbar.apply {
            setNavigationOnClickListener(FilesNavigationClickListener(this@FilesTabFragment, 2))
            setOnMenuItemClickListener(FilesMenuListener(this@FilesTabFragment))
            // Tab 0 keeps its current title and navigation icon; every other tab gets the generic
            // files title and no icon.
            if (currentTabId != 0) {
                setTitle(R.string.navigation_files)
                navigationIcon = null
            }
            menu.findItem(R.id.action_new_folder).isVisible = currentTabId == 0
            menu.findItem(R.id.action_move_to).isVisible = false
            menu.findItem(R.id.action_sort).isVisible = true
            menu.findItem(R.id.action_display_type).isVisible = true
            menu.findItem(R.id.action_share).isVisible = false
            menu.findItem(R.id.action_delete).isVisible = false
            menu.findItem(R.id.action_select_all).isVisible = false
            menu.findItem(R.id.action_unselect_all).isVisible = false
        }
    }

    private fun updateTabBadge(tabId: Int, state: CountResult) {
        // Does nothing when the tab or its custom view is absent; the three views are looked up
        // inside that custom view.
        binding.tabLayout.getTabAt(tabId)?.customView?.apply {
            val badge = findViewById<CircularProgressIndicator>(R.id.pb_badge)
            val countExistFilesText = findViewById<TextView>(R.id.tv_count)
            val pauseIcon = findViewById<ImageView>(R.id.iv_pause)

            when (state) {
                is CountResult.Idle -> {
                    badge.isVisible = false
                    pauseIcon.isVisible = false
                    countExistFilesText.isVisible = false
                }

                is CountResult.Failure -> {
                    badge.isVisible = false
                    pauseIcon.isVisible = true
                    countExistFilesText.isVisible = false
                }

                is CountResult.Loading -> {
                    badge.isVisible = true
                    pauseIcon.isVisible = false
                    countExistFilesText.isVisible = false
                }

                is CountResult.Success -> {
                    badge.isVisible = true
                    pauseIcon.isVisible = false
                    countExistFilesText.isVisible = true
                    val count = state.count
                    // Counts up to 9 show as digits and larger ones are capped, so 7 shows 7 and
                    // 12 shows 9+.
                    countExistFilesText.text = if (count < 10) count.toString() else "9+"
                }
            }
        }
    }

    companion object {
        /**
         * Fragment tag that showError sets when adding search and scrollToTop uses when looking it
         * up.
         */
        const val TAG_FOR_SEARCH = "search_tag"
    }
}
