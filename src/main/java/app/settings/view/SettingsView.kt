/*
 * Moxy view contract for the settings screen. OneExecution commands run once and are not replayed
 * to a reattached view. For AddToEndSingle state calls, only the latest call of each method is
 * kept for replay.
 */
package app.settings.view

import android.os.Bundle
import androidx.fragment.app.FragmentManager
import moxy.MvpView
import moxy.viewstate.strategy.alias.AddToEndSingle
import moxy.viewstate.strategy.alias.OneExecution

interface SettingsView : MvpView {
    @OneExecution
    fun navigateBack()
    @OneExecution
    fun runInChildFragmentManager(launcher: FragmentManager.() -> Unit)
    @AddToEndSingle
    fun setDownloadPathInfo(icon: Int, text: String)
    @AddToEndSingle
    fun setRemoveAdsVisible(isVisible: Boolean)
    @OneExecution
    fun showPrimaryDialog()
    @OneExecution
    fun showSecondaryDialog()
    @AddToEndSingle
    fun showSelectionActions(actions: Set<String>, listener: (actionKey: String, data: Bundle) -> Unit)
    @OneExecution
    fun showSupportScreen()
}
