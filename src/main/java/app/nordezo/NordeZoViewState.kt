package app.nordezo

import app.viewstate.CommandViewState

/** Moxy view state of NordeZoView: records each command, then forwards it to the attached views. */
class NordeZoViewState : CommandViewState<NordeZoView>(), NordeZoView {
    override fun showPricesDialog(redirectFrom: String) = once("showPricesDialog") { it.showPricesDialog(redirectFrom) }
    override fun closeDialog() = once("closeDialog") { it.closeDialog() }
    override fun onOfferClosed() = once("onOfferClosed") { it.onOfferClosed() }
}
