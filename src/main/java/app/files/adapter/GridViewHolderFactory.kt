/*
 * Builds a FilesGridViewHolder for the given parent; FilesAdapterDelegates registers it for
 * SearchGridViewObject.
 */
package app.files.adapter

import android.view.ViewGroup

object GridViewHolderFactory: Function1<ViewGroup, FilesGridViewHolder> {
    override fun invoke(p1: ViewGroup): FilesGridViewHolder {
        return FilesGridViewHolder(
            parent = p1,
        )
    }
}
