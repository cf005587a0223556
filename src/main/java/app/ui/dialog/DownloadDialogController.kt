package app.ui.dialog

import androidx.fragment.app.FragmentManager
import kotlinx.coroutines.flow.Flow as f_2

/**
 * Shows or hides a download dialog, and exposes its retry, accept, cancel, dismiss and state
 * events.
 */
interface DownloadDialogController {
    fun showDialog(fm: FragmentManager, tag: String)
    fun observeRetry(): f_2<Unit>
    fun observeDismissed(): f_2<Unit>
    fun hideDialog(fm: FragmentManager)
    fun observeState(): f_2<DialogState>
    fun observeAccepted(): f_2<Unit>
    fun observeCancelled(): f_2<Unit>
}
