/*
 * Hosts the home screen: a URL field, bookmarks, banners, and a child container where the
 * settings, browser, login and duplicate-removal screens stack on a back stack. The presenter
 * drives the screen through the view callbacks, which swap child fragments, toggle banner views or
 * show messages. View listeners send user actions back to the presenter. Events from the
 * activity-scoped view model go to HomePresenterEventHandler. Back presses pop the child stack one
 * entry at a time.
 */
package app.home

import android.content.res.ColorStateList
import android.os.Bundle
import android.view.View
import android.widget.Toast
import androidx.core.content.ContextCompat
import androidx.core.graphics.ColorUtils
import androidx.core.os.bundleOf
import androidx.core.view.ViewCompat
import androidx.core.view.isVisible
import androidx.fragment.app.FragmentManager
import androidx.fragment.app.commit
import app.browser.LoginFragment
import app.fragment.ResultBackHandlerFragment
import app.fragment.bindResultListeners
import app.settings.view.SettingsFragment
import zalnovel.FileFormatter.getDomain
import extensions.hideKeyboard
import app.viewmodel.MainViewModel
import browser.BrowserFragment
import by.kirich1409.viewbindingdelegate.viewBinding
import com.example.savefromNew.R
import moxy.ktx.moxyPresenter
import net.galvivik.helper.browser.home.HomePresenter
import net.galvivik.helper.databinding.FragmentHomeBinding
import org.koin.android.ext.android.get
import org.koin.androidx.viewmodel.ext.android.activityViewModel
import org.koin.core.parameter.parametersOf
import removeduplicates.ui.RemoveDuplicatesFragment
import tutorial.TutorialDialogFragment

class HomeFragment: ResultBackHandlerFragment(R.layout.fragment_home), HomeView {

    /**
     * Built by Koin with the fragment's arguments passed as its parameters.
     */
    val presenter by moxyPresenter { get<HomePresenter> { parametersOf(arguments) } }

    override fun openBrowserTab() {
        // Only the top entry is popped, whenever a settings_tag fragment is anywhere in the child
        // manager.
        if (childFragmentManager.findFragmentByTag("settings_tag") != null) {
            childFragmentManager.popBackStack()
        }
    }

    override fun setTimerVisible(isVisible: Boolean) {
        context?.let {
            if (isVisible) {
                // An alpha of 31 out of 255 gives the primary colour about 12% opacity as the
                // banner tint.
                val color = ColorStateList.valueOf(
                    ColorUtils.setAlphaComponent(ContextCompat.getColor(it, R.color.primary), 31)
                )
                ViewCompat.setBackgroundTintList(binding.bannerTimer.root, color)
                binding.bannerTimer.root.setOnClickListener { presenter.onClickUpgradeToPremiumVersionForDiscount() }
            }
        }
        // Visibility is applied even without a context, so hiding does not need one; the tint and
        // click listener are set only when showing.
        binding.bannerTimer.root.isVisible = isVisible
    }

    override fun showOfferBanner() {
        childFragmentManager.commit {
            replace(R.id.child_fragment_container, RemoveDuplicatesFragment())
            // Each call adds a back-stack entry, so pressing back returns to what was shown
            // before.
            addToBackStack(null)
        }
    }

    override fun showSearch() {
        view?.hideKeyboard()
    }

    override fun showMessage(redirectFrom: String) {
        val fragment = SettingsFragment().apply {
            arguments = bundleOf("argument_redirect_from" to redirectFrom)
        }
        childFragmentManager.commit {
            replace(R.id.child_fragment_container, fragment, "settings_tag")
            addToBackStack(null)
        }
    }

    override fun scrollToTop() {
        // The count is read once, and each popBackStack only queues an asynchronous pop; with
        // three entries, three pops are queued and the container returns to its root content.
        repeat(childFragmentManager.backStackEntryCount) {
            childFragmentManager.popBackStack()
        }
    }

    override fun setBannerText(text: String, isShowPriceBanner: Boolean) {
        with(binding.tvProVersion) {
            setText(text)
            // Setting a click listener also makes a view clickable, so whichever of this call and
            // the listener in onViewCreated runs last decides whether taps are accepted.
            isClickable = isShowPriceBanner
        }
    }

    override fun clearSearch() {
        with(binding.tvTutorial) { visibility = View.VISIBLE }
    }

    override fun showTimerText(remainingTime: String) {
        binding.bannerTimer.tvTimer.setText(remainingTime)
    }

    override fun setDownloadsBadge(isNeedShow: Boolean) {
        binding.tvProVersion.isVisible = isNeedShow
    }

    override fun openUrl(url: String) {
        val fragment = BrowserFragment().apply {
            arguments = bundleOf("argument_url" to url)
        }
        childFragmentManager.commit {
            setCustomAnimations(R.anim.slide_in, R.anim.slide_out, R.anim.slide_in, R.anim.slide_out)
            replace(R.id.child_fragment_container, fragment, "browser_tag")
            addToBackStack(null)
        }
    }

    override fun showTitle(url: String) {
        val fragment = LoginFragment().apply {
            arguments = bundleOf("argument_url" to url)
        }
        childFragmentManager.commit {
            setCustomAnimations(R.anim.slide_in, R.anim.slide_out, R.anim.slide_in, R.anim.slide_out)
            replace(R.id.child_fragment_container, fragment)
            addToBackStack(null)
        }
    }

    override fun showKeyboard() {
        binding.etUrl.setText("")
    }

    override fun openDownloads() {
        TutorialDialogFragment()
            .show(parentFragmentManager,  null)
    }

    override fun resetBrowserTab() {
        val fragment = childFragmentManager.findFragmentByTag("support_tag")
        if (fragment != null) childFragmentManager.popBackStack()
    }

    override fun hideOfferBanner() {
        with(binding.tipHowToRemoveDuplicates.root) {
            visibility = View.VISIBLE
            setOnClickListener {
                presenter.onClickHowToRemoveDuplicates()
            }
        }
    }

    override fun hideProgress() {
        // Cancelling the earlier toast keeps repeated invalid-link messages from stacking up;
        // requireActivity throws if the fragment is detached.
        toast?.cancel()
        toast = Toast.makeText(
            requireActivity(),
            getString(R.string.home_invalid_link),
            Toast.LENGTH_SHORT
        )
        toast?.show()
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        // Only search and premium events are passed on to the presenter
        viewModel.observeEvents(this) {
            observers.add(EventFilterFactory)
            observers.add(SecondEventFilterFactory)
            handler = HomePresenterEventHandler(presenter)
        }

        bindResultListeners {
            targets["request_key_browser_bottom_navigation_changed"] = false
            targets["request_key_home_bottom_navigation_click_browser"] = false
            listener = presenter::onFragmentResult
        }

        with(binding.etUrl) {
            setPasteListener {
                presenter.onTextPasted()
            }
            setOnEditorActionListener { textView, _, _ ->
                presenter.onUrlEntered(textView.text.toString())
                // Returning true marks every editor action as handled, so nothing further happens
                // after the text is passed to the presenter.
                true
            }
        }

        binding.tvProVersion.setOnClickListener {
            presenter.onClickProVersion()
        }
        binding.clBookmarks.setListener { link ->
            presenter.viewState.openUrl(link)
            val domain = getDomain(link)
            presenter.analytics.logEvent("main_screen_icons_click", mapOf("domain" to domain))
        }
        binding.ivSettings.setOnClickListener {
            presenter.onClickSettings()
        }
        binding.tvTutorial.setOnClickListener { presenter.onClickStartTutorial() }
        binding.tvPasteLink.setOnClickListener { presenter.onPasteLinkClicked() }
    }

    override fun withFragmentManager(launcher: (FragmentManager) -> Unit) {
        // Uses the parent fragment manager, not the child container's manager.
        launcher(parentFragmentManager)
    }

    override fun interceptsBackPress(): Boolean {
        // Each back press pops one child entry and consumes the press; with an empty stack it
        // returns false, so the press is handled elsewhere.
        return if (childFragmentManager.backStackEntryCount > 0) {
            childFragmentManager.popBackStack()
            true
        } else false
    }

    /**
     * The binding is tied to the fragment's view, so it can be used only while that view exists.
     */
    private val binding by viewBinding(FragmentHomeBinding::bind)
    private val viewModel by activityViewModel<MainViewModel>()
    /**
     * Holds the last shown toast so that hideProgress can cancel it before showing the next.
     */
    private var toast: Toast? = null
}
