/*
 * Builds a LinearFileHolder for a parent; FilesAdapterModule registers it for
 * AllFilesLinearViewObject items.
 */
package app.files

import android.view.ViewGroup

object LinearHolderFactory : (ViewGroup) -> LinearFileHolder {

    override fun invoke(parent: ViewGroup): LinearFileHolder {
        return LinearFileHolder(parent)
    }
}
