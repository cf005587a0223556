package app.support.ui

import android.content.Intent
import moxy.MvpView
import moxy.viewstate.strategy.alias.AddToEndSingle
import moxy.viewstate.strategy.alias.OneExecution

interface SupportView : MvpView {
    @OneExecution
    fun hidePurchaseDescription()

    /**
     * Replayed on re-attach, keeping only the latest intent; the one-execution commands are not
     * replayed.
     */
    @AddToEndSingle
    fun openIntent(intent: Intent)

    @OneExecution
    fun showCopySnackbar()

    @OneExecution
    fun close()
}
