/*
 * Wraps the generated inflate call of the list item binding as a three-argument function, so
 * FilesLinearViewHolder can pass it to its view binding delegate.
 */
package app.files.adapter

import android.view.LayoutInflater
import android.view.ViewGroup
import net.galvivik.helper.databinding.ItemFilesLinearBinding

object FilesLinearBindingInflater :
    Function3<LayoutInflater, ViewGroup?, Boolean, ItemFilesLinearBinding> {
    override fun invoke(
        inflater: LayoutInflater,
        parent: ViewGroup?,
        attachToParent: Boolean,
    ): ItemFilesLinearBinding {
        return ItemFilesLinearBinding.inflate(inflater, parent, attachToParent)
    }
}
