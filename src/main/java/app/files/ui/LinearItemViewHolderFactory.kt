/*
 * Builds a LinearItemViewHolder for a parent; FilesTypeRegistry registers it for
 * ImageLinearViewObject.
 */
package app.files.ui

import android.view.ViewGroup

object LinearItemViewHolderFactory : (ViewGroup) -> LinearItemViewHolder {
    override fun invoke(parent: ViewGroup): LinearItemViewHolder {
        return LinearItemViewHolder(parent)
    }
}
