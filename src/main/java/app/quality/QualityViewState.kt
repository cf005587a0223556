/*
 * Queues the quality dialog's calls as Moxy commands. Only the variant list is replayed to a
 * recreated dialog; every other call reaches a view one time.
 */
package app.quality

import androidx.fragment.app.FragmentManager
import app.viewstate.CommandViewState

/** Moxy view state of the quality dialog. */
class QualityViewState : CommandViewState<QualityView>(), QualityView {
    override fun showCellularWarning() = once("showCellularWarning") { it.showCellularWarning() }
    override fun closeDialog() = once("closeDialog") { it.closeDialog() }
    /**
     * The launcher lambda stays inside the queued command until a view is attached, and is then
     * handed to that view once.
     */
    override fun launchWithFragmentManager(launcher: (FragmentManager) -> Unit) =
        once("launchWithFragmentManager") { it.launchWithFragmentManager(launcher) }
    override fun showVariants(variants: List<Any>) = keep("showVariants") { it.showVariants(variants) }
    override fun evaluateScript(function: String) = once("evaluateScript") { it.evaluateScript(function) }
}
