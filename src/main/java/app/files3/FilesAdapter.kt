/*
 * Registers the holder factory that builds cells for each view-object class, and installs
 * DiffPairFactory so list updates are diffed with FilesDiffCallback.
 */
package app.files3

import adapter.BaseAdapter
import adapter.ItemClickHandler

class FilesAdapter(onItemClickCallback: ItemClickHandler) : BaseAdapter(onItemClickCallback) {
    init {
        holderFactories.register(FileItemGridViewObject::class, GridHolderFactory)
        holderFactories.register(FileItemLinearViewObject::class, LinearHolderFactory)

        diffCallbackFactory = DiffPairFactory
    }
}
