/*
 * Creates a GridViewHolder in the given parent. FilesAdapter registers it for grid objects.
 */
package filelist

import android.view.ViewGroup

object GridViewHolderFactory : (ViewGroup) -> GridViewHolder {
    override fun invoke(parent: ViewGroup) = GridViewHolder(parent)
}
