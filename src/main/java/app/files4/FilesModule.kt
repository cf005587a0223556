/*
 * Adapter that registers both file view objects with their holder constructors and supplies
 * ItemsDiffCallback for list updates.
 */
package app.files4

import adapter.BaseAdapter
import app.media.ui.FilesClickHandler

internal class FilesModule(clickHandler: FilesClickHandler) : BaseAdapter(clickHandler) {

    init {
        holderFactories.register(ImageGridViewObject::class, ::FilesGridViewHolder)
        holderFactories.register(ImageLinearViewObject::class, ::FilesLinearViewHolder)
        this.diffCallbackFactory = ::ItemsDiffCallback
    }
}
