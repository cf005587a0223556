/*
 * Builds a GridFileHolder for a parent; FilesAdapterModule registers it for AllFilesGridViewObject
 * items.
 */
package app.files

import android.view.ViewGroup

object GridHolderFactory : (ViewGroup) -> GridFileHolder {

    override fun invoke(parent: ViewGroup): GridFileHolder {
        return GridFileHolder(parent)
    }
}
