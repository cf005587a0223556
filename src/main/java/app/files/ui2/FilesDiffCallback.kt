/*
 * Tells DiffUtil how two item lists relate: identity is decided by class and path, and content by
 * equals.
 */
package app.files.ui2

import androidx.recyclerview.widget.DiffUtil

class FilesDiffCallback(
    val oldItems: List<Any>,
    val newItems: List<Any>,
) : DiffUtil.Callback() {

    override fun areItemsTheSame(oldItemPosition: Int, newItemPosition: Int): Boolean {
        // Both items must have the same class, and only the cast that matches that class can
        // differ, because the other cast gives null on both sides. Two VideoLinearViewObject rows
        // with equal paths match, while items of any other class match whenever their classes
        // agree.
        return oldItems[oldItemPosition]::class.java == newItems[newItemPosition]::class.java
                && (oldItems[oldItemPosition] as? VideoLinearViewObject)?.path == (newItems[newItemPosition] as? VideoLinearViewObject)?.path
                && (oldItems[oldItemPosition] as? VideoGridItem)?.path == (newItems[newItemPosition] as? VideoGridItem)?.path
    }

    override fun areContentsTheSame(oldItemPosition: Int, newItemPosition: Int): Boolean {
        // A VideoLinearViewObject is compared field by field, but a VideoGridItem equals only the
        // same instance.
        return oldItems[oldItemPosition] == newItems[newItemPosition]
    }

    override fun getNewListSize(): Int = newItems.size

    override fun getOldListSize(): Int = oldItems.size
}
