package app.files.ui

import app.listadapter.BaseAdapter
import convert.ItemClickHandler

class FilesTypeRegistry(clickListener: ItemClickHandler) : BaseAdapter(clickListener) {
    init {
        // The view holder is picked by the item's class; the diff factory compares old and new
        // lists by path.
        viewHolderFactories.register(ItemData::class, GridItemViewHolderFactory)
        viewHolderFactories.register(ImageLinearViewObject::class, LinearItemViewHolderFactory)
        this.diffCallbackFactory = ItemDiffFactory
    }
}
