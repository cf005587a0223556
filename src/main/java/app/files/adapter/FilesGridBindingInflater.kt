/*
 * Wraps the generated inflate call of the grid item binding as a three-argument function, so
 * FilesGridViewHolder can pass it to its view binding delegate.
 */
package app.files.adapter

import android.view.LayoutInflater
import android.view.ViewGroup
import net.galvivik.helper.databinding.ItemFilesGridBinding

object FilesGridBindingInflater :
    Function3<LayoutInflater, ViewGroup?, Boolean, ItemFilesGridBinding> {
    override fun invoke(
        inflater: LayoutInflater,
        parent: ViewGroup?,
        attachToParent: Boolean,
    ): ItemFilesGridBinding {
        return ItemFilesGridBinding.inflate(inflater, parent, attachToParent)
    }
}
