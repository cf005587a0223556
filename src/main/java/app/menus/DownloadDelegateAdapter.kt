/*
 * Registers one view-holder factory per download item class and a diff-callback factory, so the
 * base adapter can pick a row layout by the item's class and compute list updates.
 */
package app.menus

import adapter.BaseAdapter
import adapter.ItemClickHandler

class DownloadDelegateAdapter(
    itemClickListener: ItemClickHandler
) : BaseAdapter(itemClickListener) {

    init {
        holderFactories.register(
            DownloadGridViewObject::class
        ) { parent ->
            DownloadGridViewHolder(parent)
        }
        holderFactories.register(
            DownloadLinearViewObject::class
        ) { parent ->
            DownloadLinearViewHolder(parent)
        }

        diffCallbackFactory = { old, new -> DownloadDiffCallback(old, new) }
    }
}
