/*
 * Maps each item model class to the factory that builds its view holder: list items get linear
 * holders, search grid objects get grid holders.
 */
package app.files.adapter

import adapter.BaseAdapter
import adapter.ItemClickHandler

class FilesAdapterDelegates(
    itemClickFunction: ItemClickHandler,
) : BaseAdapter(itemClickFunction) {

    init {
        holderFactories.register(FileListItemVisual::class, LinearViewHolderFactory)
        holderFactories.register(SearchGridViewObject::class, GridViewHolderFactory)
    }
}
