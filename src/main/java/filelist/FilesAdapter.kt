/*
 * Sets up the base adapter for file lists: grid and linear video objects each get their own holder
 * factory, and diffing uses FilesDiffCallback.
 */
package filelist

import adapter.BaseAdapter
import adapter.ItemClickHandler

class FilesAdapter(
    itemClickHandler: ItemClickHandler
) : BaseAdapter(itemClickHandler) {
    init {
        holderFactories.register(VideoGridViewObject::class, GridViewHolderFactory)

        holderFactories.register(VideoLinearViewObject::class, LinearViewHolderFactory)

        diffCallbackFactory = DiffCallbackFactory
    }
}
