/*
 * Stands between the main presenter and the main activity. Each command is recorded under its
 * method name as a tag and then forwarded; keep or once decides whether a re-attached view sees it
 * again.
 */
package events

import android.content.Intent
import android.os.Bundle
import androidx.fragment.app.DialogFragment
import androidx.fragment.app.FragmentManager
import app.events.MainView
import app.viewmodel.CountResult
import app.viewstate.CommandViewState

/**
 * Moxy ViewState of MainView. Bar, menu and badge states are kept for a recreated view (the last
 * of each); navigation, dialogs and results are delivered once.
 */
class MainViewState : CommandViewState<MainView>(), MainView {

    override fun animateNavigationBar(show: Boolean) = keep("animateNavigationBar") { it.animateNavigationBar(show) }
    /**
     * The launcher runs once against the view that receives it, so a recreated activity does not
     * repeat a fragment transaction.
     */
    override fun runWithFragmentManager(launcher: FragmentManager.() -> Unit) =
        once("runWithFragmentManager") { it.runWithFragmentManager(launcher) }
    override fun runWithSupportFragmentManager(launcher: FragmentManager.() -> Unit) =
        once("runWithSupportFragmentManager") { it.runWithSupportFragmentManager(launcher) }
    /**
     * Runs once, so a restored activity does not show the same dialog a second time.
     */
    override fun showDialog(dialog: DialogFragment) = once("showDialog") { it.showDialog(dialog) }
    /**
     * The result is sent once, so listeners under requestKey do not receive it again after
     * recreation.
     */
    override fun setFragmentResult(bundle: Bundle, requestKey: String) =
        once("setFragmentResult") { it.setFragmentResult(bundle, requestKey) }
    override fun startActivityFromIntent(intent: Intent) = once("startActivityFromIntent") { it.startActivityFromIntent(intent) }
    override fun showMediaPlayerById(id: Int) = once("showMediaPlayerById") { it.showMediaPlayerById(id) }
    override fun showMediaPlayerForUri(uri: String, path: String) =
        once("showMediaPlayerForUri") { it.showMediaPlayerForUri(uri, path) }
    override fun restoreMediaPlayer() = once("restoreMediaPlayer") { it.restoreMediaPlayer() }
    override fun setSelectedNavItem(itemId: Int) = once("setSelectedNavItem") { it.setSelectedNavItem(itemId) }
    override fun selectFirstNavItem() = once("selectFirstNavItem") { it.selectFirstNavItem() }
    override fun closeScreen() = once("closeScreen") { it.closeScreen() }
    /**
     * Kept, so a recreated view checks the same menu item again.
     */
    override fun checkMenuItem(itemId: Int) = keep("checkMenuItem") { it.checkMenuItem(itemId) }
    /**
     * Kept with its CountResult, so the badges come back after recreation without a new count.
     */
    override fun setBadgeState(badgeState: CountResult) = keep("setBadgeState") { it.setBadgeState(badgeState) }
    override fun launchByFlag(deviceListsPrefsEnabled: Boolean) = once("launchByFlag") { it.launchByFlag(deviceListsPrefsEnabled) }
    override fun showPermissionDialog(backupListsPrefsEnabled: Boolean) =
        once("showPermissionDialog") { it.showPermissionDialog(backupListsPrefsEnabled) }
    /**
     * bundle may be null; newFiles is passed through to the view unchanged.
     */
    override fun showFragment(bundle: Bundle?, tag: String, newFiles: Boolean) =
        once("showFragment") { it.showFragment(bundle, tag, newFiles) }
    override fun initLifecycleHelper() = once("initLifecycleHelper") { it.initLifecycleHelper() }
    /**
     * Kept, unlike the other no-argument commands, so the item stays hidden on a recreated view.
     */
    override fun hideCloudsItem() = keep("hideCloudsItem") { it.hideCloudsItem() }
}
