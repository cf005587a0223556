/*
 * Commands the presenter sends to the dialog; none is replayed on reattach.
 */
package app.zenrobex

import moxy.MvpView
import moxy.viewstate.strategy.alias.OneExecution

interface YtZenroBexView : MvpView {

    @OneExecution
    fun closeDialog()

    @OneExecution
    fun openUrl(url: String )
}
