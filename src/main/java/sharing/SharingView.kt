/*
 * Moxy view contract: list setup and content commands keep their latest call and replay it on
 * re-attach, while closing and sharing run only once.
 */
package sharing

import android.net.Uri
import moxy.MvpView
import moxy.viewstate.strategy.alias.AddToEndSingle
import moxy.viewstate.strategy.alias.OneExecution

interface SharingView : MvpView {

    @AddToEndSingle
    fun setupList()

    @AddToEndSingle
    fun showItems(items: List<SharingFileViewObject>)

    @AddToEndSingle
    fun showFilesAmount(amount: String)

    @OneExecution
    fun closeDialog()

    @OneExecution
    fun shareFiles(requestKey: String, uris: List<Uri>)
}
