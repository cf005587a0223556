/*
 * Builds a FilesLinearViewHolder for the given parent; FilesAdapterDelegates registers it for
 * FileListItemVisual.
 */
package app.files.adapter

import android.view.ViewGroup

object LinearViewHolderFactory : Function1<ViewGroup, FilesLinearViewHolder> {
    override fun invoke(p1: ViewGroup): FilesLinearViewHolder {
        return FilesLinearViewHolder(
            parent = p1,
        )
    }
}
