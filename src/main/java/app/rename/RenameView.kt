/*
 * Commands from presenter to dialog: OneExecution calls are not replayed, while AddToEndSingle
 * replays only the latest name error to a recreated view.
 */
package app.rename

import androidx.annotation.StringRes
import moxy.MvpView
import moxy.viewstate.strategy.alias.AddToEndSingle
import moxy.viewstate.strategy.alias.OneExecution

interface RenameView : MvpView {

    @OneExecution
    fun setFileName(name: String)

    @AddToEndSingle
    fun setNameError(@StringRes errorMessageRes: Int?)

    @OneExecution
    fun sendResult(position: Int, name: String, requestKey: String)

    @OneExecution
    fun clearAndDismiss()
}
