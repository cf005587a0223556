/*
 * Queues the onboarding screen's commands for Moxy. Each OnboardingView method becomes a named
 * command with one of two strategies, so a view that attaches later is brought back to the current
 * page, message and loading state.
 */
package onboarding

import android.content.Intent
import app.viewstate.CommandViewState
import moxy.viewstate.strategy.AddToEndSingleTagStrategy
import moxy.viewstate.strategy.OneExecutionStateStrategy

class OnboardingViewState : CommandViewState<OnboardingView>(), OnboardingView {
    /**
     * With AddToEndSingleTagStrategy, Moxy keeps the latest command of a tag and replays it when a
     * view attaches again, as after rotation. It serves the welcome, permissions, page, message,
     * loading and error commands.
     */
    private val single = AddToEndSingleTagStrategy::class.java
    /**
     * OneExecutionStateStrategy delivers a command once and drops it, so finishing onboarding or
     * opening an intent is not repeated for a recreated view.
     */
    private val once = OneExecutionStateStrategy::class.java

    override fun showWelcome() = command("showWelcome", single) { it.showWelcome() }
    override fun showPermissions() = command("showPermissions", single) { it.showPermissions() }
    override fun showLoading() = command("showLoading", single) { it.showLoading() }
    override fun finishOnboarding() = command("finishOnboarding", once) { it.finishOnboarding() }
    override fun openIntent(intent: Intent) = command("openIntent", once) { it.openIntent(intent) }
    override fun showPage(imageRes: Int) = command("showPage", single) { it.showPage(imageRes) }
    override fun showMessage(title: String, subTitle: String, buttonText: String) =
        command("showMessage", single) { it.showMessage(title, subTitle, buttonText) }
    override fun hideLoading() = command("hideLoading", single) { it.hideLoading() }
    override fun showError() = command("showError", single) { it.showError() }
}
