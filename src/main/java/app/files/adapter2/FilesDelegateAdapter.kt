/*
 * Registers a view holder for grid objects and one for audio linear objects, and uses
 * FilesDiffCallback to compare lists.
 */
package app.files.adapter2

import adapter.BaseAdapter
import app.media.ui.FilesClickHandler

class FilesDelegateAdapter(clickHandler: FilesClickHandler) : BaseAdapter(clickHandler) {
    init {
        holderFactories.register(GridFileViewObject::class, ::GridFileViewHolder)
        holderFactories.register(AudioLinearViewObject::class, ::LinearFileViewHolder)
        diffCallbackFactory = ::FilesDiffCallback
    }
}
