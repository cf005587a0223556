/*
 * Contract for showing and hiding a download dialog through a FragmentManager and observing its
 * outcomes as Flows.
 */
package app.ui.dialog

import androidx.fragment.app.FragmentManager
import kotlinx.coroutines.flow.Flow

interface DownloadDialogController {
    fun showDialog(fm: FragmentManager, tag: String)
    /**
     * Default that forwards to showDialog, so implementers need only override showDialog.
     */
    fun show(fm: FragmentManager, tag: String) = showDialog(fm, tag)
    fun showDisableAdsDialog(fm: FragmentManager)
    fun observeRetry(): Flow<Unit>
    fun observeDismissed(): Flow<Unit>
    fun hideDialog(fm: FragmentManager)
    fun observeState(): Flow<DialogState>
    fun observeAccepted(): Flow<Unit>
    fun observeCancelled(): Flow<Unit>
    fun observeEvents(): Flow<Unit>
    fun observeStates(): Flow<Unit>
}
