/*
 * Moxy view contract for the image viewer. AddToEndSingle commands (URI list, loading state) are
 * replayed to a reattached view, keeping only the latest, while OneExecution commands run once.
 */
package imageviewer

import android.net.Uri
import moxy.MvpView
import moxy.viewstate.strategy.alias.AddToEndSingle
import moxy.viewstate.strategy.alias.OneExecution

interface ImageViewerView : MvpView {
    @OneExecution
    fun showImageAt(position: Int)

    @AddToEndSingle
    fun showUris(modelK: List<String>)

    @AddToEndSingle
    fun showLoading(loading: Boolean)

    @OneExecution
    fun showEmpty()

    @OneExecution
    fun shareImage(modelK: Uri)

    @OneExecution
    fun showError(modelK: String)
}
