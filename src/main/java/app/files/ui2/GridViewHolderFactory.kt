/*
 * Creates a GridItemViewHolder in the given parent for FilesAdapter.
 */
package app.files.ui2

import android.view.ViewGroup

object GridViewHolderFactory : (ViewGroup) -> GridItemViewHolder {
    override fun invoke(parent: ViewGroup): GridItemViewHolder =
        GridItemViewHolder(parent)
}
