/*
 * Adapter for download lists that maps grid and linear view objects to their holders and diffs
 * list updates with DownloadDiffCallback.
 */
package app.downloads

import adapter.BaseAdapter
import app.media.ui.DownloadsClickHandler

class DownloadAdapterModule(clickHandler: DownloadsClickHandler) : BaseAdapter(clickHandler) {

    init {
        holderFactories.register(DownloadGridViewObject::class, ::DownloadGridViewHolder)
        holderFactories.register(DownloadLinearViewObject::class, ::DownloadLinearViewHolder)
        diffCallbackFactory = ::DownloadDiffCallback
    }
}
