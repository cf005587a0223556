/*
 * Compares two snapshots of download rows so the list can update only changed items: identity uses
 * class plus title, while contents use equals.
 */
package app.downloads

import androidx.recyclerview.widget.DiffUtil

class DownloadDiffCallback(
    private val old: List<Any>,
    private val new: List<Any>
) : DiffUtil.Callback() {

    override fun getOldListSize(): Int = old.size

    override fun getNewListSize(): Int = new.size

    // Same item when both are of the same class and their grid or linear titles match.
    override fun areItemsTheSame(oldItemPosition: Int, newItemPosition: Int): Boolean {
        val oldItem = old[oldItemPosition]
        val newItem = new[newItemPosition]
        // For two grid items, both linear casts give null and compare equal, so only the grid
        // titles decide. For any other class, both casts are null, so matching class alone is
        // enough.
        return oldItem.javaClass == newItem.javaClass &&
            (oldItem as? DownloadGridViewObject)?.title == (newItem as? DownloadGridViewObject)?.title &&
            (oldItem as? DownloadLinearViewObject)?.title == (newItem as? DownloadLinearViewObject)?.title
    }

    override fun areContentsTheSame(oldItemPosition: Int, newItemPosition: Int): Boolean {
        // For data classes this compares every field, so a change in progress alone causes a
        // rebind.
        return old[oldItemPosition] == new[newItemPosition]
    }
}
