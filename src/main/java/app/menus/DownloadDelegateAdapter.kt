package app.menus

import base.BaseAdapter
import downloads.ui.DownloadsScreen.ItemClickListener

class DownloadDelegateAdapter(
    itemClickListener: ItemClickListener
) : BaseAdapter(itemClickListener) {

    /**
     * Each item class is mapped to the holder that renders it. An item of any other class has no
     * delegate.
     */
    init {
        delegates.add(
            DownloadGridViewObject::class
        ) { parent ->
            DownloadGridViewHolder(parent)
        }
        delegates.add(
            DownloadLinearViewObject::class
        ) { parent ->
            DownloadLinearViewHolder(parent)
        }

        // A new callback is built for every pair of old and new lists.
        diffCallback = { old, new -> DownloadDiffCallback(old, new) }
    }
}
