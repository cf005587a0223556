/*
 * Adapter that shows ItemData with grid holders and ImageLinearViewObject with linear holders, and
 * diffs list updates through ItemDiffFactory.
 */
package app.files.ui

import adapter.BaseAdapter
import adapter.ItemClickHandler

class FilesTypeRegistry(clickListener: ItemClickHandler) : BaseAdapter(clickListener) {
    init {
        holderFactories.register(ItemData::class, GridItemViewHolderFactory)
        holderFactories.register(ImageLinearViewObject::class, LinearItemViewHolderFactory)
        this.diffCallbackFactory = ItemDiffFactory
    }
}
