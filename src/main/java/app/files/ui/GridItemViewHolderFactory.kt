/*
 * Builds a GridItemViewHolder for a parent; FilesTypeRegistry registers it for ItemData.
 */
package app.files.ui

import android.view.ViewGroup

object GridItemViewHolderFactory : (ViewGroup) -> GridItemViewHolder {
    override fun invoke(parent: ViewGroup): GridItemViewHolder {
        return GridItemViewHolder(parent)
    }
}
