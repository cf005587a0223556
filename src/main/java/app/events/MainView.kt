/*
 * Declares the commands the main screen's presenter sends to its Moxy view. These cover the
 * navigation bar, dialogs and fragment results, starting activities, the media player, badges and
 * which fragment is shown.
 */
package app.events

import android.content.Intent
import android.os.Bundle
import androidx.fragment.app.DialogFragment
import androidx.fragment.app.FragmentManager
import app.viewmodel.CountResult
import moxy.MvpView

interface MainView : MvpView {
    fun animateNavigationBar(show: Boolean)
    /**
     * Both take a lambda that runs with a FragmentManager as its receiver. This way the presenter
     * can describe fragment work without holding the view's managers.
     */
    fun runWithFragmentManager(launcher: FragmentManager.() -> Unit)
    fun runWithSupportFragmentManager(launcher: FragmentManager.() -> Unit)
    fun showDialog(dialog: DialogFragment)
    fun setFragmentResult(bundle: Bundle, requestKey: String)
    fun startActivityFromIntent(intent: Intent)
    fun showMediaPlayerById(id: Int)
    fun showMediaPlayerForUri(uri: String, path: String)
    fun restoreMediaPlayer()
    fun setSelectedNavItem(itemId: Int)
    fun selectFirstNavItem()
    fun closeScreen()
    fun checkMenuItem(itemId: Int)
    fun setBadgeState(badgeState: CountResult)
    fun launchByFlag(deviceListsPrefsEnabled: Boolean)
    fun showPermissionDialog(backupListsPrefsEnabled: Boolean)
    /**
     * bundle may be null.
     */
    fun showFragment(bundle: Bundle?, tag: String, newFiles: Boolean)
    fun initLifecycleHelper()
    fun hideCloudsItem()
}
