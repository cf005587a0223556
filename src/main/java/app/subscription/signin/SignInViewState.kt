package app.subscription.signin

import android.content.Intent
import moxy.viewstate.MvpViewState
import moxy.viewstate.ViewCommand
import moxy.viewstate.strategy.AddToEndSingleStrategy
import moxy.viewstate.strategy.OneExecutionStateStrategy
import moxy.viewstate.strategy.StateStrategy

/** Moxy view state of SignInView: records each command, then forwards it to the attached views. */
class SignInViewState : MvpViewState<SignInView>(), SignInView {
    private fun run(tag: String, strategy: Class<out StateStrategy>, block: (SignInView) -> Unit) {
        val command = object : ViewCommand<SignInView>(tag, strategy) {
            override fun apply(view: SignInView) = block(view)
        }
        viewCommands.beforeApply(command)
        if (hasNotView()) return
        views.forEach(block)
        viewCommands.afterApply(command)
    }

    override fun showMessage(msg: String) = run("showMessage", AddToEndSingleStrategy::class.java) { it.showMessage(msg) }
    override fun showLoading(visible: Boolean) = run("showLoading", AddToEndSingleStrategy::class.java) { it.showLoading(visible) }
    override fun showInfoDialog() = run("showInfoDialog", OneExecutionStateStrategy::class.java) { it.showInfoDialog() }
    override fun closeDialog() = run("closeDialog", OneExecutionStateStrategy::class.java) { it.closeDialog() }
    override fun launchSignIn(signInIntent: Intent) =
        run("launchSignIn", OneExecutionStateStrategy::class.java) { it.launchSignIn(signInIntent) }
    override fun showSubscriptionActivated(buttonTextColor: Int, message: String) =
        run("showSubscriptionActivated", OneExecutionStateStrategy::class.java) { it.showSubscriptionActivated(buttonTextColor, message) }
}
