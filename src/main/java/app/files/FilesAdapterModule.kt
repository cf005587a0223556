package app.files

import adapter.BaseAdapter
import adapter.ItemClickHandler

/**
 * The item's class alone picks the holder, so one adapter serves both list and grid.
 */
class FilesAdapterModule(clickHandler: ItemClickHandler) : BaseAdapter(clickHandler) {

    init {
        // Each item type is drawn by its own view holder.
        holderFactories.register(AllFilesLinearViewObject::class, LinearHolderFactory)
        holderFactories.register(AllFilesGridViewObject::class, GridHolderFactory)
    }
}
