/*
 * Defines the Moxy view contract. showVariants uses AddToEndSingle, so only the latest list is
 * replayed when the view reattaches. Every other command is OneExecution and runs once.
 */
package app.quality

import androidx.fragment.app.FragmentManager
import moxy.MvpView
import moxy.viewstate.strategy.alias.AddToEndSingle
import moxy.viewstate.strategy.alias.OneExecution

interface QualityView : MvpView {

    @OneExecution
    fun showCellularWarning()

    @OneExecution
    fun closeDialog()

    @OneExecution
    fun launchWithFragmentManager(launcher: (FragmentManager) -> Unit)

    @AddToEndSingle
    fun showVariants(variants: List<Any>)

    @OneExecution
    fun evaluateScript(function: String)
}
