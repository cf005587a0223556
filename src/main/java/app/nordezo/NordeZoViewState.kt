package app.nordezo

import moxy.viewstate.MvpViewState
import moxy.viewstate.ViewCommand
import moxy.viewstate.strategy.OneExecutionStateStrategy

/** Moxy view state of NordeZoView: records each command, then forwards it to the attached views. */
class NordeZoViewState : MvpViewState<NordeZoView>(), NordeZoView {
    private fun run(tag: String, block: (NordeZoView) -> Unit) {
        val command = object : ViewCommand<NordeZoView>(tag, OneExecutionStateStrategy::class.java) {
            override fun apply(view: NordeZoView) = block(view)
        }
        viewCommands.beforeApply(command)
        if (hasNotView()) return
        views.forEach(block)
        viewCommands.afterApply(command)
    }

    override fun showPricesDialog(redirectFrom: String) = run("showPricesDialog") { it.showPricesDialog(redirectFrom) }
    override fun closeDialog() = run("closeDialog") { it.closeDialog() }
    override fun onOfferClosed() = run("onOfferClosed") { it.onOfferClosed() }
}
