package filelist

import adapter.BaseAdapter
import convert.ItemClickHandler

class FilesAdapter(
    itemClickHandler: ItemClickHandler
) : BaseAdapter(itemClickHandler) {
    /**
     * Grid objects bind to GridViewHolder and linear objects bind to LinearViewHolder.
     */
    init {
        register(VideoGridViewObject::class, GridViewHolderFactory)

        register(VideoLinearViewObject::class, LinearViewHolderFactory)

        diffCallbackFactory = DiffCallbackFactory
    }
}
