package app.filesadapter

import convert.ItemClickHandler
import recycler.BaseAdapter

class FilesAdapter(itemClickHandler: ItemClickHandler) : BaseAdapter(itemClickHandler) {

    init {
        // Each item class must map to its own holder, since the holders cast items to that class.
        viewHolderFactories.register(AudioGridViewObject::class, ::FilesGridViewHolder)
        viewHolderFactories.register(AudioLinearViewObject::class, ::FilesLinearViewHolder)
        viewDiffCallbackProvider = ::FilesDiffCallback
    }
}
