/*
 * Creates a LinearItemViewHolder in the given parent for FilesAdapter.
 */
package app.files.ui2

import android.view.ViewGroup

object LinearViewHolderFactory : (ViewGroup) -> LinearItemViewHolder {
    override fun invoke(parent: ViewGroup): LinearItemViewHolder =
        LinearItemViewHolder(parent)
}
