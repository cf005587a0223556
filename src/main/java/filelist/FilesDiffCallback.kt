/*
 * Tells DiffUtil how two snapshots of file-list items relate, using equals for identity and the
 * item type plus path for contents.
 */
package filelist

import androidx.recyclerview.widget.DiffUtil

class FilesDiffCallback(
    private val old: List<Any>,
    private val new: List<Any>
) : DiffUtil.Callback() {

    override fun getOldListSize() = old.size

    override fun getNewListSize() = new.size

    override fun areItemsTheSame(oldItemPosition: Int, newItemPosition: Int): Boolean {
        // Relies on each item's equals: linear objects match when all fields are equal, grid
        // objects only when they are the same instance.
        return old[oldItemPosition] == new[newItemPosition]
    }

    // Contents match when both items have the same type and, for view objects, the same path
    override fun areContentsTheSame(oldItemPosition: Int, newItemPosition: Int): Boolean {
        val oldItem = old[oldItemPosition]
        val newItem = new[newItemPosition]

        if (oldItem::class.java != newItem::class.java)
            return false

        // A failed cast gives null, so for two grid items this compares null with null and passes,
        // and the next check compares their paths.
        if ((oldItem as? VideoLinearViewObject)?.path !=
            (newItem as? VideoLinearViewObject)?.path
        ) return false

        if ((oldItem as? VideoGridViewObject)?.path !=
            (newItem as? VideoGridViewObject)?.path
        ) return false

        return true
    }
}
