package disableads.ui

import app.viewstate.CommandViewState

/** Moxy view state of DisableAdsView: records each command, then forwards it to the attached views. */
class DisableAdsViewState : CommandViewState<DisableAdsView>(), DisableAdsView {
    override fun showPrices(redirectFrom: String) = once("showPrices") { it.showPrices(redirectFrom) }
    override fun close() = once("close") { it.close() }
    override fun showThanksDialog() = once("showThanksDialog") { it.showThanksDialog() }
}
