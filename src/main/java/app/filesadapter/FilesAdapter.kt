/*
 * Configures the base adapter for audio items: each model class maps to its own view holder, and
 * list updates are diffed with FilesDiffCallback.
 */
package app.filesadapter

import adapter.BaseAdapter
import adapter.ItemClickHandler

class FilesAdapter(itemClickHandler: ItemClickHandler) : BaseAdapter(itemClickHandler) {

    init {
        holderFactories.register(AudioGridViewObject::class, ::FilesGridViewHolder)
        holderFactories.register(AudioLinearViewObject::class, ::FilesLinearViewHolder)
        diffCallbackFactory = ::FilesDiffCallback
    }
}
