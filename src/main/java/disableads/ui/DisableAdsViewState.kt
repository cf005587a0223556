package disableads.ui

import moxy.viewstate.MvpViewState
import moxy.viewstate.ViewCommand
import moxy.viewstate.strategy.OneExecutionStateStrategy

/** Moxy view state of DisableAdsView: records each command, then forwards it to the attached views. */
class DisableAdsViewState : MvpViewState<DisableAdsView>(), DisableAdsView {
    private fun run(tag: String, block: (DisableAdsView) -> Unit) {
        val command = object : ViewCommand<DisableAdsView>(tag, OneExecutionStateStrategy::class.java) {
            override fun apply(view: DisableAdsView) = block(view)
        }
        viewCommands.beforeApply(command)
        if (hasNotView()) return
        views.forEach(block)
        viewCommands.afterApply(command)
    }

    override fun showPrices(redirectFrom: String) = run("showPrices") { it.showPrices(redirectFrom) }
    override fun close() = run("close") { it.close() }
    override fun showThanksDialog() = run("showThanksDialog") { it.showThanksDialog() }
}
