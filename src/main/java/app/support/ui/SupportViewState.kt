/*
 * Moxy view state of SupportView in which every command uses OneExecution. Commands are queued
 * while no view is attached, delivered once, and never replayed to a recreated view.
 */
package app.support.ui

import android.content.Intent
import app.viewstate.CommandViewState
import moxy.viewstate.strategy.AddToEndSingleStrategy
import moxy.viewstate.strategy.OneExecutionStateStrategy

class SupportViewState : CommandViewState<SupportView>(), SupportView {
    private val once = OneExecutionStateStrategy::class.java

    override fun hidePurchaseDescription() = command("hidePurchaseDescription", once) { it.hidePurchaseDescription() }
    /**
     * The Intent is held in the queue until a view attaches.
     */
    override fun openIntent(intent: Intent) = command("openIntent", once) { it.openIntent(intent) }
    override fun showCopySnackbar() = command("showCopySnackbar", once) { it.showCopySnackbar() }
    override fun close() = command("close", once) { it.close() }
}
