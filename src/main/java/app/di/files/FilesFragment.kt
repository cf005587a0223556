/*
 * Hosts a four-page file browser: a ViewPager2 filled by FilesPagerAdapter, a TabLayout linked to
 * it, a toolbar and a banner slot. The Moxy presenter drives the screen through FilesView calls.
 * The tab listener here writes the chosen tab back into the presenter, tells child pages to leave
 * selection mode through the child fragment manager, and resets the toolbar. onViewCreated must
 * run before any toolbar, tab or badge call, because those calls read the views and menu items it
 * sets up.
 */
package app.di.files

import android.graphics.drawable.Drawable
import android.os.Bundle
import android.view.View
import android.widget.ImageView
import android.widget.TextView
import androidx.annotation.IdRes
import androidx.appcompat.widget.Toolbar
import androidx.core.view.isVisible
import app.ui.layout.LayoutBinder
import by.kirich1409.viewbindingdelegate.viewBinding
import com.example.savefromNew.R
import com.google.android.material.progressindicator.CircularProgressIndicator
import com.google.android.material.tabs.TabLayout
import com.google.android.material.tabs.TabLayoutMediator
import zalnovel.FileFormatter.format as fragmentParameters
import androidx.appcompat.content.res.AppCompatResources
import androidx.lifecycle.lifecycleScope
import app.fragment.ResultBackHandlerFragment
import moxy.ktx.moxyPresenter
import net.galvivik.helper.feature.files.NewFilesPresenter
import net.galvivik.helper.feature.files.databinding.FragmentFilesNewBinding
import org.koin.android.ext.android.get
import sort.SortBottomSheetDialog
import app.toolbar.ToolbarData
import app.viewmodel.CountResult

class NewFilesTabFragment : ResultBackHandlerFragment(R.layout.fragment_files_new), FilesView {

	/** View Binding **/
	private val binding by viewBinding(FragmentFilesNewBinding::bind)


	/** Presenter **/
	private val presenter by moxyPresenter {
		// Koin builds the presenter with parameters derived from this fragment, and moxyPresenter
		// keeps that instance across configuration changes.
		get<NewFilesPresenter> { fragmentParameters(this@NewFilesTabFragment) }
	}

	/** Adapter **/
	private var pagerAdapter: FilesPagerAdapter? = null


	companion object {
		/**
		 * Shows an item only when its id is in toolbarData.visibleIcons, and attaches a click
		 * listener only to shown items. Sort and display-type clicks go to the presenter and
		 * return true, which consumes them. Every other id returns false, so its click falls
		 * through to the toolbar-wide listener set in onViewCreated.
		 */
		private fun bindMenuItem(
				toolbar: Toolbar,
				toolbarData: ToolbarData,
				fragment: NewFilesTabFragment,
				@IdRes itemId: Int
		) {
			val menuItem = toolbar.menu.findItem(itemId)
			menuItem.isVisible = toolbarData.visibleIcons.contains(itemId)

			if (menuItem.isVisible) {
				menuItem.setOnMenuItemClickListener { item ->

					when (itemId) {
						R.id.action_sort -> {
							fragment.presenter.onSortIconClicked()
							true
						}
						R.id.action_display_type -> {
							fragment.presenter.onViewTypeClicked()
							true
						}
						else -> false
					}

				}
			}
		}
	}


	override fun showToolbar(toolbarData: ToolbarData) {
		binding.toolbar.run {

			title = toolbarData.title
			// A null icon resource, or a fragment with no context, leaves the toolbar without a
			// navigation icon.
			navigationIcon = toolbarData.navigationIcon?.let { iconRes ->
				context?.let { AppCompatResources.getDrawable(it, iconRes) }
			}

			// Every action id is passed through bindMenuItem, so each call recomputes the
			// visibility of the whole action set from toolbarData.
			bindMenuItem(this, toolbarData, this@NewFilesTabFragment, R.id.action_share)
			bindMenuItem(this, toolbarData, this@NewFilesTabFragment, R.id.action_delete)
			bindMenuItem(this, toolbarData, this@NewFilesTabFragment, R.id.action_select_all)
			bindMenuItem(this, toolbarData, this@NewFilesTabFragment, R.id.action_unselect_all)
			bindMenuItem(this, toolbarData, this@NewFilesTabFragment, R.id.action_sort)
			bindMenuItem(this, toolbarData, this@NewFilesTabFragment, R.id.action_display_type)

		}
	}

	override fun setBannerVisible(visible: Boolean) {
		binding.flBannerContainer.visibility = if (visible) View.VISIBLE else View.GONE
	}

	override fun setSortIcon(drawable: Drawable?) {
		binding.toolbar.menu.findItem(R.id.action_sort).icon = drawable
	}

	/**
	 * Moves both widgets so they stay in agreement, and the pager jumps without smooth scrolling.
	 */
	override fun selectTab(index: Int) {
		binding.tabLayout.run {
			val tab = getTabAt(index)
			selectTab(tab, true)
			binding.viewPager.setCurrentItem(index, false)
		}
	}

	override fun setDisplayTypeIcon(drawable: Drawable?) {
		binding.toolbar.menu.findItem(R.id.action_display_type).icon = drawable
	}

	override fun showSortDialog() {
		SortBottomSheetDialog().show(childFragmentManager, null)
	}

	/**
	 * The badge lives in the custom view of the first (downloads) tab. If that tab or its custom
	 * view does not exist yet, the call does nothing.
	 */
	override fun showBadge(badgeState: CountResult) {
		val downloadsTab = binding.tabLayout.getTabAt(0) ?: return
		val customView = downloadsTab.customView ?: return

		//Badge view
		val badgeProgress: CircularProgressIndicator = customView.findViewById(R.id.pb_badge)
		val badgeCount: TextView = customView.findViewById(R.id.tv_count)
		val badgePause: ImageView = customView.findViewById(R.id.iv_pause)

		when (badgeState) {
			is CountResult.Idle -> {
				badgeProgress.isVisible = false
				badgePause.isVisible = false
				badgeCount.isVisible = false
			}
			is CountResult.Failure -> {
				badgeProgress.isVisible = false
				badgePause.isVisible = true
				badgeCount.isVisible = false
			}
			is CountResult.Loading -> {
				badgeProgress.isVisible = true
				badgePause.isVisible = false
				badgeCount.isVisible = false
			}
			is CountResult.Success -> {
				// The progress indicator stays visible alongside the count.
				badgeProgress.isVisible = true
				badgePause.isVisible = false
				badgeCount.isVisible = true
				// Counts of 10 or more are capped, so 3 shows "3" and 12 shows "9+".
				val text = if (badgeState.count < 10) badgeState.count.toString() else "9+"
				badgeCount.text = text
			}
		}
	}

	/**
	 * Results go through the child fragment manager, which the pager's pages belong to, so a page
	 * listening on requestKey receives the bundle.
	 */
	override fun passFragmentResult(bundle: Bundle, requestKey: String) {
		childFragmentManager.setFragmentResult(requestKey, bundle)
	}


	override fun onViewCreated(view: View, savedInstanceState: Bundle?) {

		binding.toolbar.run {
			setNavigationOnClickListener { requireActivity().onBackPressed() }
			setOnMenuItemClickListener { item -> presenter.onHandleToolbarClick(item) }

			// Starting state shows the browse actions and hides the selection actions until
			// showToolbar lists them.
			menu.findItem(R.id.action_sort).isVisible = true
			menu.findItem(R.id.action_display_type).isVisible = true

			menu.findItem(R.id.action_share).isVisible = false              //iba v select mode
			menu.findItem(R.id.action_delete).isVisible = false             //iba v select mode
			menu.findItem(R.id.action_select_all).isVisible = false         //iba v select mode
			menu.findItem(R.id.action_unselect_all).isVisible = false       //iba v select mode
		}

		pagerAdapter = FilesPagerAdapter(fragment = this)
		binding.viewPager.adapter = pagerAdapter
		binding.tabLayout.addOnTabSelectedListener(object : TabLayout.OnTabSelectedListener {
			override fun onTabSelected(tab: TabLayout.Tab) {

				val position = tab.position
				// Keeps the presenter's tab index in step with user taps and swipes.
				presenter.currentTab = position

				// Tabs that have a selection mode are told to leave it
				val resultKey = when (position) {
					1 -> "request_key_video_disable_select_mode"
					2 -> "request_key_images_disable_select_mode"
					3 -> "request_key_audio_disable_select_mode"
					else -> ""
				}
				presenter.viewState.passFragmentResult(Bundle(0), resultKey)

				// Any tab switch resets the toolbar to the title with only the sort and
				// display-type icons, which drops any selection actions.
				val title = presenter.context.getString(R.string.files_title)
				presenter.viewState.showToolbar(
						ToolbarData(
								null,
								title,
								listOf(R.id.action_sort, R.id.action_display_type),
								presenter.currentTab
						)
				)

				//Analytics
				val tabName = when (position) {
					0 -> "downloads"
					1 -> "videos"
					2 -> "images"
					3 -> "audios"
					else -> "wrong_position"
				}
				// Logs which tab was chosen, and positions outside 0 to 3 are logged as
				// wrong_position.
				presenter.analytics.logEvent(
						"files_tab_click",
						mapOf(
								"tab_name" to tabName
						)
				)
			}

			override fun onTabUnselected(tab: TabLayout.Tab) {
				//empty
			}

			override fun onTabReselected(tab: TabLayout.Tab) {
				//empty
			}
		})

		//TabLayoutMediator is used to manage the binding between the TabLayout and the ViewPager2
		TabLayoutMediator(
				binding.tabLayout,
				binding.viewPager
		) { tab, position -> presenter.onTabsConfigured(tab, position) }.attach()

		//Banner
		get<LayoutBinder>().attach(binding.flBannerContainer, viewLifecycleOwner.lifecycleScope)
	}

}
