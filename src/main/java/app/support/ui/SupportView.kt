package app.support.ui

import android.content.Intent
import moxy.MvpView
import moxy.viewstate.strategy.alias.AddToEndSingle
import moxy.viewstate.strategy.alias.OneExecution

interface SupportView : MvpView {
    @OneExecution
    fun hidePurchaseDescription()

    /**
     * Not replayed on re-attach, like the other one-execution commands.
     */
    @OneExecution
    fun openIntent(intent: Intent)

    @OneExecution
    fun showCopySnackbar()

    @OneExecution
    fun close()
}
