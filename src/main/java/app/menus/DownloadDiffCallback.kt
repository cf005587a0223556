/*
 * Tells DiffUtil how to match and compare download rows between an old and a new list.
 */
package app.menus

import androidx.recyclerview.widget.DiffUtil

class DownloadDiffCallback(
    val old: List<Any>,
    val new: List<Any>
) : DiffUtil.Callback() {
    override fun getOldListSize(): Int = old.size

    override fun getNewListSize(): Int = new.size

    override fun areItemsTheSame(
        oldItemPosition: Int,
        newItemPosition: Int
    ): Boolean {
        val oldItem = old[oldItemPosition]
        val newItem = new[newItemPosition]
        // Same item means same class and same title; for a grid pair both linear casts yield null,
        // so null == null passes, and a grid item never matches a linear one.
        return oldItem::class == newItem::class &&
            (oldItem as? DownloadGridViewObject)?.title == (newItem as? DownloadGridViewObject)?.title &&
            (oldItem as? DownloadLinearViewObject)?.title == (newItem as? DownloadLinearViewObject)?.title
    }

    /**
     * Data-class equality, so a progress change from 40 to 41 counts as changed content.
     */
    override fun areContentsTheSame(
        oldItemPosition: Int,
        newItemPosition: Int
    ): Boolean =
        old[oldItemPosition] == new[newItemPosition]
}
