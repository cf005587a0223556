/*
 * Builds a FileLinearViewHolder for the given parent; FilesAdapter registers it for linear items.
 */
package app.files3

import android.view.ViewGroup

object LinearHolderFactory : (ViewGroup) -> FileLinearViewHolder {
    override fun invoke(parent: ViewGroup): FileLinearViewHolder {
        return FileLinearViewHolder(parent)
    }
}
