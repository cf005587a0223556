/*
 * Builds a FileGridViewHolder for the given parent view group.
 */
package app.files3

import android.view.ViewGroup

object GridHolderFactory : (ViewGroup) -> FileGridViewHolder {
    override fun invoke(parent: ViewGroup): FileGridViewHolder {
        return FileGridViewHolder(parent)
    }
}
