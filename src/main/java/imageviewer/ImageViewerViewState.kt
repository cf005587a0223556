/*
 * Records image-viewer commands under their method names. The URI list and the loading flag are
 * kept for re-attached views, while position jumps, the empty state, sharing and errors run once.
 */
package imageviewer

import android.net.Uri
import app.viewstate.CommandViewState

/** Moxy view state of ImageViewerView (strategies as its annotations name them). */
class ImageViewerViewState : CommandViewState<ImageViewerView>(), ImageViewerView {
    override fun showImageAt(position: Int) = once("showImageAt") { it.showImageAt(position) }
    override fun showUris(modelK: List<String>) = keep("showUris") { it.showUris(modelK) }
    override fun showLoading(loading: Boolean) = keep("showLoading") { it.showLoading(loading) }
    override fun showEmpty() = once("showEmpty") { it.showEmpty() }
    override fun shareImage(modelK: Uri) = once("shareImage") { it.shareImage(modelK) }
    override fun showError(modelK: String) = once("showError") { it.showError(modelK) }
}
