package app.files.adapter

import app.adapter.BaseAdapter
import search.ItemClickFunction

class FilesAdapterDelegates(
    itemClickFunction: ItemClickFunction,
) : BaseAdapter(itemClickFunction) {

    /**
     * Each model class maps to one holder factory, so the item's class alone picks the linear or
     * grid layout.
     */
    init {
        delegatesManager.register(FileListItemVisual::class, LinearViewHolderFactory)
        delegatesManager.register(SearchGridViewObject::class, GridViewHolderFactory)
    }
}
