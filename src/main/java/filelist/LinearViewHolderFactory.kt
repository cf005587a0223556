/*
 * Creates a LinearViewHolder inside the given parent, for linear video objects.
 */
package filelist

import android.view.ViewGroup

object LinearViewHolderFactory : (ViewGroup) -> LinearViewHolder {
    override fun invoke(parent: ViewGroup) = LinearViewHolder(parent)
}
