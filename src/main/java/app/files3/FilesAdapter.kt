package app.files3

import downloads.ui.ItemClickCallback
import recycler.BaseAdapter

class FilesAdapter(onItemClickCallback: ItemClickCallback) : BaseAdapter(onItemClickCallback) {
    init {
        // Each view object class maps to one holder; the casts in bind rely on this.
        holderRegistry.register(FileItemGridViewObject::class, GridHolderFactory)
        holderRegistry.register(FileItemLinearViewObject::class, LinearHolderFactory)

        diffCallbackFactory = DiffPairFactory
    }
}
