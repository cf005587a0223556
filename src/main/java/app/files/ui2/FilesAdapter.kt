/*
 * Adapter for file lists that picks a grid or linear holder by item class and diffs with
 * FilesDiffCallback.
 */
package app.files.ui2

import app.media.ui.FilesClickHandler
import adapter.BaseAdapter

class FilesAdapter(clickHandler: FilesClickHandler) : BaseAdapter(clickHandler) {

    init {
        holderFactories.register(VideoGridItem::class, GridViewHolderFactory)
        holderFactories.register(VideoLinearViewObject::class, LinearViewHolderFactory)
        diffCallbackFactory = DiffPairFactory
    }
}
