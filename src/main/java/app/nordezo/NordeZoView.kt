/*
 * Commands the NordeZo presenter sends to its dialog, each delivered once rather than replayed on
 * reattach.
 */
package app.nordezo

import moxy.MvpView
import moxy.viewstate.strategy.alias.OneExecution

interface NordeZoView : MvpView {
    @OneExecution
    fun showPricesDialog(redirectFrom: String)

    @OneExecution
    fun closeDialog()

    @OneExecution
    fun onOfferClosed()
}
