/*
 * Compares two snapshots of the files list for DiffUtil, so the adapter redraws only rows that
 * moved or changed: identity comes from class plus title, content from equals.
 */
package app.filesadapter

import androidx.recyclerview.widget.DiffUtil

internal class FilesDiffCallback(
    private val oldItems: List<Any>,
    private val newItems: List<Any>
) : DiffUtil.Callback() {

    override fun getOldListSize(): Int = oldItems.size

    override fun getNewListSize(): Int = newItems.size

    /**
     * For data-class items this compares every field, so any change, such as isNew flipping,
     * rebinds the row.
     */
    override fun areContentsTheSame(oldItemPosition: Int, newItemPosition: Int): Boolean =
        oldItems[oldItemPosition] == newItems[newItemPosition]

    // Same class and, for audio items, the same title
    override fun areItemsTheSame(oldItemPosition: Int, newItemPosition: Int): Boolean {
        // Each cast yields null for the other types, so null == null passes that clause. For
        // example, two grid items with titles "a" and "b" pass the class and linear clauses but
        // fail the grid clause. Non-audio items match on class alone.
        return oldItems[oldItemPosition].javaClass == newItems[newItemPosition].javaClass &&
            (oldItems[oldItemPosition] as? AudioLinearViewObject)?.title == (newItems[newItemPosition] as? AudioLinearViewObject)?.title &&
            (oldItems[oldItemPosition] as? AudioGridViewObject)?.title == (newItems[newItemPosition] as? AudioGridViewObject)?.title
    }
}
