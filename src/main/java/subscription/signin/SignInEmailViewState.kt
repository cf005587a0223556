package subscription.signin

import moxy.viewstate.MvpViewState
import moxy.viewstate.ViewCommand
import moxy.viewstate.strategy.AddToEndSingleStrategy
import moxy.viewstate.strategy.OneExecutionStateStrategy
import moxy.viewstate.strategy.StateStrategy

/** Moxy view state of SignInEmailView: records each command, then forwards it to the attached views. */
class SignInEmailViewState : MvpViewState<SignInEmailView>(), SignInEmailView {
    private fun run(tag: String, strategy: Class<out StateStrategy>, block: (SignInEmailView) -> Unit) {
        val command = object : ViewCommand<SignInEmailView>(tag, strategy) {
            override fun apply(view: SignInEmailView) = block(view)
        }
        viewCommands.beforeApply(command)
        if (hasNotView()) return
        views.forEach(block)
        viewCommands.afterApply(command)
    }

    override fun showMessage(msg: String) = run("showMessage", AddToEndSingleStrategy::class.java) { it.showMessage(msg) }
    override fun setLoading(loading: Boolean) = run("setLoading", AddToEndSingleStrategy::class.java) { it.setLoading(loading) }
    override fun clearEmailField() = run("clearEmailField", OneExecutionStateStrategy::class.java) { it.clearEmailField() }
    override fun showSubscriptionActivated(color: Int, description: String) =
        run("showSubscriptionActivated", OneExecutionStateStrategy::class.java) { it.showSubscriptionActivated(color, description) }
    override fun close() = run("close", OneExecutionStateStrategy::class.java) { it.close() }
}
