/*
 * Turns SharingView calls into named Moxy commands. List setup, items and the amount text use
 * keep; closing and sharing use once, so a reattached view gets the list back without sharing
 * again.
 */
package sharing

import android.net.Uri
import moxy.MvpView
import moxy.viewstate.strategy.alias.AddToEndSingle
import moxy.viewstate.strategy.alias.OneExecution
import app.viewstate.CommandViewState

class SharingViewState : CommandViewState<SharingView>(), SharingView {
    override fun setupList() = keep("setupList") { it.setupList() }
    override fun showItems(items: List<SharingFileViewObject>) = keep("showItems") { it.showItems(items) }
    override fun showFilesAmount(amount: String) = keep("showFilesAmount") { it.showFilesAmount(amount) }
    override fun closeDialog() = once("closeDialog") { it.closeDialog() }
    override fun shareFiles(requestKey: String, uris: List<Uri>) = once("shareFiles") { it.shareFiles(requestKey, uris) }
}
