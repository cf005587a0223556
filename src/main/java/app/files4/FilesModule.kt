package app.files4

import app.adapter.BaseAdapter
import app.media.ui.FilesClickHandler

internal class FilesModule(clickHandler: FilesClickHandler) : BaseAdapter(clickHandler) {

    /**
     * Maps each view object class to its holder constructor; diffs use ItemsDiffCallback.
     */
    init {
        viewHolderRegistry.register(ImageGridViewObject::class, ::FilesGridViewHolder)
        viewHolderRegistry.register(ImageLinearViewObject::class, ::FilesLinearViewHolder)
        this.diffCallbackFactory = ::ItemsDiffCallback
    }
}
