/*
 * DiffUtil callback that treats items as the same by class plus path, and compares contents with
 * equals.
 */
package app.files4

import androidx.recyclerview.widget.DiffUtil

internal class ItemsDiffCallback(
    private val old: List<Any>,
    private val new: List<Any>
) : DiffUtil.Callback() {

    override fun getOldListSize(): Int {
        return old.size
    }

    override fun getNewListSize(): Int {
        return new.size
    }

    // Items match when they have the same type and point to the same path.
    override fun areItemsTheSame(oldItemPosition: Int, newItemPosition: Int): Boolean {
        val oldItem = old[oldItemPosition]
        val newItem = new[newItemPosition]

        // This check runs first, so the casts below always see two items of one class.
        if (oldItem.javaClass != newItem.javaClass) {
            return false
        }

        if ((oldItem as? ImageLinearViewObject)?.path != (newItem as? ImageLinearViewObject)?.path) {
            return false
        }

        // When an item is not of the cast type, both sides are null and pass. Items of any third
        // class therefore match whenever their classes match.
        if ((oldItem as? ImageGridViewObject)?.path != (newItem as? ImageGridViewObject)?.path) {
            return false
        }

        return true
    }

    override fun areContentsTheSame(oldItemPosition: Int, newItemPosition: Int): Boolean {
        // Example: the same linear path with a changed title counts as the same item with
        // different contents.
        return old[oldItemPosition] == new[newItemPosition]
    }
}
