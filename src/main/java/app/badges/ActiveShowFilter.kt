/*
 * A suspending predicate that is true only when isActive is set and the dialog state is exactly
 * DialogState.INACTIVE.
 */
package app.badges

import app.ui.dialog.DialogState

internal class ActiveShowFilter : suspend (Boolean, DialogState) -> Boolean {
    override suspend operator fun invoke(isActive: Boolean, dialogState: DialogState): Boolean {
        return isActive && dialogState == DialogState.INACTIVE
    }
}
