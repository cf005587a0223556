/*
 * Moxy view state for SettingsView that passes each call's strategy to command() explicitly.
 * Navigation, dialogs and screen launches run once. Path info, the remove-ads flag and the
 * selection actions are replayed to a recreated view.
 */
package app.settings.view

import android.os.Bundle
import androidx.fragment.app.FragmentManager
import app.viewstate.CommandViewState
import moxy.viewstate.strategy.AddToEndSingleTagStrategy
import moxy.viewstate.strategy.OneExecutionStateStrategy

class SettingsViewState : CommandViewState<SettingsView>(), SettingsView {
    /**
     * Keeps the latest call for each tag and replays it when a view reattaches.
     */
    private val single = AddToEndSingleTagStrategy::class.java
    /**
     * Queued until a view is attached, then delivered once and dropped.
     */
    private val once = OneExecutionStateStrategy::class.java

    override fun navigateBack() = command("navigateBack", once) { it.navigateBack() }
    override fun runInChildFragmentManager(launcher: FragmentManager.() -> Unit) =
        command("runInChildFragmentManager", once) { it.runInChildFragmentManager(launcher) }
    override fun setDownloadPathInfo(icon: Int, text: String) = command("setDownloadPathInfo", single) { it.setDownloadPathInfo(icon, text) }
    override fun setRemoveAdsVisible(isVisible: Boolean) = command("setRemoveAdsVisible", single) { it.setRemoveAdsVisible(isVisible) }
    override fun showPrimaryDialog() = command("showPrimaryDialog", once) { it.showPrimaryDialog() }
    override fun showSecondaryDialog() = command("showSecondaryDialog", once) { it.showSecondaryDialog() }
    /**
     * The listener lambda is stored in the command, so a recreated view receives the same listener
     * object.
     */
    override fun showSelectionActions(actions: Set<String>, listener: (actionKey: String, data: Bundle) -> Unit) =
        command("showSelectionActions", single) { it.showSelectionActions(actions, listener) }
    override fun showSupportScreen() = command("showSupportScreen", once) { it.showSupportScreen() }
}
