/*
 * Runs the app's main screen, which shows the files, browser and clouds tabs behind a bottom
 * navigation bar and plays media in a separate container. It implements MainView, so the Moxy
 * presenter drives it by calling these view methods back. Bottom-bar taps go through the
 * presenter's viewState to showFragment and setFragmentResult, and each tap logs an analytics
 * event. Storage-permission launchers hand their results to presenter.copySamples. The Advertising
 * helper is called from the pause, resume and destroy callbacks.
 */
package net.galvivik.helper.main

import android.animation.Animator
import android.content.Intent
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.core.os.bundleOf
import androidx.core.view.WindowCompat
import androidx.core.view.WindowInsetsControllerCompat
import androidx.fragment.app.DialogFragment
import androidx.fragment.app.FragmentContainerView
import androidx.fragment.app.FragmentManager
import androidx.fragment.app.commit
import androidx.lifecycle.lifecycleScope
import app.ads.Advertising
import app.home.HomeFragment
import by.kirich1409.viewbindingdelegate.viewBinding
import app.clouds.CloudsFragment
import com.example.savefromNew.R
import com.google.android.material.bottomnavigation.BottomNavigationItemView
import com.google.android.material.bottomnavigation.BottomNavigationMenuView
import com.google.android.material.dialog.MaterialAlertDialogBuilder
import files.FilesTabFragment
import kotlinx.coroutines.Job
import kotlinx.coroutines.flow.launchIn
import kotlinx.coroutines.flow.onEach
import app.events.MainView
import app.events.StartingDialogsCheck
import app.events.ShowFilesViewerEvent
import kotlinx.coroutines.flow.filter
import app.events.FirstEventFlowFactory
import app.events.FourthEventFlowFactory
import app.events.SecondEventFlowFactory
import app.events.ThirdEventFlowFactory
import moxy.MvpAppCompatActivity
import moxy.ktx.moxyPresenter
import moxy.presenterScope
import net.galvivik.helper.databinding.ActivityMainBinding
import app.di.files.NewFilesTabFragment
import org.koin.android.ext.android.get
import org.koin.android.ext.android.inject
import org.koin.androidx.viewmodel.ext.android.viewModel
import org.koin.core.parameter.parametersOf
import app.storage2.StoragePermissionHelper
import app.player.ui.PlayerFragment
import app.viewmodel.CountResult
import app.viewmodel.MainViewModel

class MainActivity : MvpAppCompatActivity(R.layout.activity_main), MainView {

    /**
     * The delegate binds lazily from the activity's view, so the binding is only read from
     * onCreate onward.
     */
    private val binding: ActivityMainBinding by viewBinding(ActivityMainBinding::bind)

    /**
     * The presenter comes from Koin with the starting intent as its parameter; intents that arrive
     * later reach it only through onNewIntent.
     */
    private val presenter by moxyPresenter { get<MainPresenter> { parametersOf(intent) } }

    private val lifecycleHelper: Advertising by inject()

    private val eventBus: StoragePermissionHelper by inject()

    /**
     * Both launchers are created as property initializers, during construction; launchByFlag
     * chooses between them, and either one passes its result to presenter.copySamples.
     */
    private val enableLauncher = eventBus.launchStorageRequest(this) {
        presenter.copySamples(it)
    }

    private val disableLauncher = eventBus.launchStorageFallbackRequest(this) {
        presenter.copySamples(it)
    }

    private val eventsViewModel: MainViewModel by viewModel()

    /**
     * Holds the fileSource collection started in onNewIntent, so a later intent can cancel it
     * before starting a new one.
     */
    private var fileSourceJob: Job? = null

    /**
     * The bar state last requested through animateNavigationBar; it stays null until the first
     * call, and until then the view's own visibility is used.
     */
    private var navigationBarTarget: Boolean? = null

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)

        // Draw behind the system bars with dark status bar icons
        val decorView = window.decorView
        WindowCompat.setDecorFitsSystemWindows(window, false)
        WindowInsetsControllerCompat(window, decorView).isAppearanceLightStatusBars = false

        setContentView(R.layout.activity_main)
        // The four flow factories and a lambda keeping only ShowFilesViewerEvent items are added
        // as observers, and the handler passes what they emit to a PresenterEventHandler wrapping
        // the presenter.
        eventsViewModel.observeEvents(this) {
            observers.add(FirstEventFlowFactory)
            observers.add(SecondEventFlowFactory)
            observers.add(ThirdEventFlowFactory)
            observers.add(FourthEventFlowFactory)
            observers.add { events -> events.filter { it is ShowFilesViewerEvent } }
            handler = PresenterEventHandler(presenter)
        }

        with(binding.bottomNavigationBar) {
            // Attach the badge layout to the files tab item
            val bottomMenuView = menuView as BottomNavigationMenuView
            // The badge is inflated with attachToRoot false and added by hand to the files item
            // view, so it sits inside that item.
            val filesItemView = bottomMenuView.findItemView(R.id.navigation_files) as BottomNavigationItemView
            filesItemView.addView(
                LayoutInflater.from(context).inflate(R.layout.navigation_badge, bottomMenuView, false)
            )
            // The listener also receives whether the tapped item was already selected; each branch
            // shows its tab by tag with a null bundle, so an existing tab fragment is reshown with
            // its state.
            setListener { item, alreadySelected ->
                with(this@MainActivity.presenter) {
                    when (item.itemId) {
                        R.id.navigation_files -> {
                            // The empty result is sent before the files tab is shown, so listeners
                            // on this key learn of the switch.
                            viewState.setFragmentResult(
                                Bundle.EMPTY,
                                "request_key_files_bottom_navigation_changed"
                            )
                            viewState.showFragment(
                                null,
                                "files_tag",
                                hasNewFiles
                            )
                            analytics.logEvent("app_files_click", emptyMap())
                        }

                        R.id.navigation_browser -> {
                            viewState.showFragment(
                                null,
                                "browser_tag",
                                hasNewFiles
                            )
                            analytics.logEvent("app_browser_click", emptyMap())
                            // Only a repeat tap on the browser item sends key_already_selected,
                            // and it is sent after the tab is shown.
                            if (alreadySelected) {
                                viewState.setFragmentResult(
                                    bundleOf(
                                            "key_already_selected" to true
                                    ),
                                    "request_key_home_bottom_navigation_click_browser"
                                )
                            }
                        }

                        R.id.navigation_clouds -> {
                            viewState.showFragment(
                                null,
                                "clouds_tag",
                                hasNewFiles
                            )
                            analytics.logEvent("app_cloud_click", emptyMap())
                        }
                    }
                }
            }
        }
    }

    override fun onDestroy() {
        // The banner is released before super.onDestroy tears the activity down.
        lifecycleHelper.destroyBanner()
        super.onDestroy()
    }

    override fun onNewIntent(intent: Intent) {
        super.onNewIntent(intent)
        with(presenter) {
            this.launchIntent = intent
            // Without the storage permission ask for it before handling the intent
            if (permissionChecker.hasAccess(context)) {
                handleLaunchIntent()
                // Cancelling first keeps a single collection running; the new one lives in
                // presenterScope and runs each item through StartingDialogsCheck.
                fileSourceJob?.cancel()
                fileSourceJob = fileSource.observe()
                    .onEach(StartingDialogsCheck(this))
                    .launchIn(presenterScope)
            } else {
                // The dialog's OK button calls launchByFlag(true), which uses enableLauncher.
                viewState.showPermissionDialog(true)
            }
        }
    }

    override fun onPause() {
        super.onPause()
        lifecycleHelper.onPause(this)
    }

    override fun onResume() {
        super.onResume()
        lifecycleHelper.onResume(this)
    }
    
    override fun animateNavigationBar(show: Boolean) {
        with(binding.bottomNavigationBar) {
            // A request equal to the current target is ignored. Example: the bar is visible and
            // the target is still null, so show = true returns. If a hide is pending (target
            // false), show = true goes on and animates the bar back.
            if ((navigationBarTarget ?: (visibility == View.VISIBLE)) == show) {
                return
            }
            navigationBarTarget = show
            // Despite its name, from is the translationY the animation ends at. Showing slides to
            // 0 over 300 ms. Hiding slides down by the bar's height, for example 56 px, over 100
            // ms.
            val from = if (show) 0f else height.toFloat()
            val duration = if (show) 300L else 100L
            animate()
                .setListener(object : Animator.AnimatorListener {
                    // On show, the bar and its plug become visible when the slide starts; on hide
                    // they become GONE only when it ends, so the whole slide can be seen.
                    override fun onAnimationStart(animation: Animator) {
                        if (show) {
                            visibility = View.VISIBLE
                            binding.plugBottomNavigationBar.visibility = View.VISIBLE
                        }
                    }

                    override fun onAnimationEnd(animation: Animator) {
                        if (show.not()) {
                            visibility = View.GONE
                            binding.plugBottomNavigationBar.visibility = View.GONE
                        }
                    }

                    override fun onAnimationCancel(animation: Animator) = Unit
                    override fun onAnimationRepeat(animation: Animator) = Unit

                })
                .translationY(from)
                .setDuration(duration)
        }
    }

    /**
     * Runs the presenter's block with supportFragmentManager as receiver;
     * runWithSupportFragmentManager below does the same.
     */
    override fun runWithFragmentManager(launcher: FragmentManager.() -> Unit) {
        supportFragmentManager.launcher()
    }

    override fun runWithSupportFragmentManager(launcher: androidx.fragment.app.FragmentManager.() -> Unit) {
        supportFragmentManager.launcher()
    }

    override fun showDialog(dialog: DialogFragment) {
        dialog.show(supportFragmentManager, null)
    }

    override fun setFragmentResult(bundle: Bundle, requestKey: String) {
        // FragmentManager takes the request key first, so the arguments are swapped here.
        supportFragmentManager.setFragmentResult(requestKey, bundle)
    }

    override fun startActivityFromIntent(intent: Intent) {
        startActivity(intent)
    }

    /**
     * The player opens by index with an empty path and uri. The fixed tag lets restoreMediaPlayer
     * find it later, and the named back-stack entry lets Back pop it.
     */
    override fun showMediaPlayerById(id: Int) {
        val mediaPlayerFragment = PlayerFragment.newInstance(
            path = "",
            index = id,
            displayPlayList = true,
            uri = ""
        )
        findViewById<FragmentContainerView>(R.id.fc_media_player_container).visibility = View.VISIBLE
        supportFragmentManager.commit {
            replace(R.id.fc_media_player_container, mediaPlayerFragment, "MediaPlayerFragment")
            setReorderingAllowed(true)
            addToBackStack("MediaPlayerFragment")
        }
    }

    /**
     * This variant passes the uri and path, and starts at index 0.
     */
    override fun showMediaPlayerForUri(uri: String, path: String) {
        val mediaPlayerFragment = PlayerFragment.newInstance(
            path = path,
            index = 0,
            displayPlayList = true,
            uri = uri
        )
        findViewById<FragmentContainerView>(R.id.fc_media_player_container).visibility = View.VISIBLE
        supportFragmentManager.commit {
            replace(R.id.fc_media_player_container, mediaPlayerFragment, "MediaPlayerFragment")
            setReorderingAllowed(true)
            addToBackStack("MediaPlayerFragment")
        }
    }

    override fun restoreMediaPlayer() {
        with(supportFragmentManager) {
            // With no player fragment tagged, the first tab opens. Otherwise the existing instance is
            // committed again into the container and onto the back stack.
            val mediaPlayerFragment = findFragmentByTag("MediaPlayerFragment") ?: return selectFirstNavItem()
            findViewById<FragmentContainerView>(R.id.fc_media_player_container).visibility = View.VISIBLE
            commit {
                replace(R.id.fc_media_player_container, mediaPlayerFragment, "MediaPlayerFragment")
                setReorderingAllowed(true)
                addToBackStack("MediaPlayerFragment")
            }
        }
    }

    override fun setSelectedNavItem(itemId: Int) {
        binding.bottomNavigationBar.selectedItemId = itemId
    }

    override fun selectFirstNavItem() {
        binding.bottomNavigationBar.apply {
            // Menu.getItem(0) throws if the menu has no items.
            selectedItemId = menu.getItem(0).itemId
        }
    }

    override fun closeScreen() {
        finish()
    }

    override fun checkMenuItem(itemId: Int) {
        // An id missing from the menu makes findItem return null, so nothing is checked.
        binding.bottomNavigationBar.menu.findItem(itemId)?.isChecked = true
    }

    override fun setBadgeState(badgeState: CountResult) {
        binding.bottomNavigationBar.setBadgeState(badgeState)
    }

    override fun launchByFlag(deviceListsPrefsEnabled: Boolean) {
        if (deviceListsPrefsEnabled) {
            enableLauncher.launch(Unit)
        } else {
            disableLauncher.launch(Unit)
        }
    }

    override fun showPermissionDialog(backupListsPrefsEnabled: Boolean) {
        // The dialog can't be cancelled, so pressing OK is the only way to close it, and that
        // starts the permission request with the given flag.
        MaterialAlertDialogBuilder(this)
            .setView(R.layout.dialog_request_permissions)
            .setPositiveButton(R.string.app_ok) { _, _ ->
                launchByFlag(backupListsPrefsEnabled)
            }
            .setCancelable(false)
            .show()
    }

    /**
     * All three tab fragments are hidden in the same transaction as the target is shown. Example:
     * files is showing and browser is tapped for the first time; files is hidden and a new
     * HomeFragment is added as browser_tag. A later files tap hides browser and reshows the
     * existing files fragment. A non-null bundle instead replaces an existing fragment with a new
     * one carrying that bundle.
     */
    override fun showFragment(bundle: Bundle?, tag: String, newFiles: Boolean) {
        with(supportFragmentManager) {
            commit {
                setReorderingAllowed(true)
                fragments
                    .filter { it.tag in arrayOf("files_tag", "browser_tag", "clouds_tag") }
                    .forEach(::hide)
                findFragmentByTag(tag)?.let {
                    if (bundle != null) {
                        remove(it)
                        add(R.id.fc_fragment_container, createFragment(bundle, tag, newFiles), tag)
                    } else {
                        show(it)
                    }
                } ?: add(R.id.fc_fragment_container, createFragment(bundle, tag, newFiles), tag)
            }
        }
    }

    override fun initLifecycleHelper() {
        lifecycleHelper.init(this, lifecycleScope)
    }

    override fun hideCloudsItem() {
        binding.bottomNavigationBar.menu.findItem(R.id.navigation_clouds).isVisible =  false
        // Hiding an item rebuilds the bar's item views: the badge goes back onto the files item.
        with(binding.bottomNavigationBar.menuView as BottomNavigationMenuView) {
            // findViewById searches the whole menu view, so the badge root, taken as pb_badge's
            // parent, is found whichever item now holds it.
            val badge = findViewById<View>(R.id.pb_badge).parent as View
            (badge.parent as ViewGroup).removeView(badge)
            findItemView(R.id.navigation_files)?.addView(badge)
        }
    }

    /**
     * Maps a tab tag to a new fragment whose arguments are the bundle, which may be null. newFiles
     * only matters for files_tag, choosing NewFilesTabFragment when true. An unknown tag throws
     * IllegalStateException through error().
     */
    private fun createFragment(bundle: Bundle?, tag: String, newFiles: Boolean): androidx.fragment.app.Fragment = when (tag) {
        "files_tag" -> {
            (if (newFiles) {
                NewFilesTabFragment()
            } else {
                FilesTabFragment()
            }).apply {
                arguments = bundle
            }
        }
        "browser_tag" -> {
            HomeFragment().apply {
                arguments = bundle
            }
        }
        "clouds_tag" -> {
            CloudsFragment().apply {
                arguments = bundle
            }
        }
        else -> error("Fragment not found")
    }

}
