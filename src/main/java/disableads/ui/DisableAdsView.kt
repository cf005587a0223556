/*
 * Presenter commands for the disable-ads dialog; each runs once and is never replayed.
 */
package disableads.ui

import moxy.MvpView
import moxy.viewstate.strategy.alias.OneExecution

interface DisableAdsView : MvpView {

    @OneExecution
    fun showPrices(redirectFrom: String)

    @OneExecution
    fun close()

    @OneExecution
    fun showThanksDialog()
}
