/*
 * Tells DiffUtil how two snapshots of the files list relate. Items match when they share a class
 * and, for grid and linear file objects, a title. Their contents match when the objects are equal.
 */
package app.files3

import androidx.recyclerview.widget.DiffUtil

class FilesDiffCallback(
    old: List<Any>,
    new: List<Any>,
) : DiffUtil.Callback() {
    private val oldItems = old
    private val newItems = new

    override fun getOldListSize(): Int {
        return oldItems.size
    }

    override fun getNewListSize(): Int {
        return newItems.size
    }

    /**
     * DiffUtil asks this only for pairs already matched by areItemsTheSame. For the data class
     * FileItemGridViewObject, == compares every property, so a changed description marks the item
     * as changed.
     */
    override fun areContentsTheSame(oldPosition: Int, newPosition: Int): Boolean {
        val old = oldItems[oldPosition]
        val new = newItems[newPosition]
        return old == new
    }

    /**
     * Each safe cast yields null for the other type, so two grid items titled a.mp4 compare their
     * grid titles and pass the linear half as null == null.
     */
    override fun areItemsTheSame(oldPosition: Int, newPosition: Int): Boolean {
        val old = oldItems[oldPosition]
        val new = newItems[newPosition]

        val oldClass = old::class.java
        val newClass = new::class.java

        val classAreEquals = oldClass == newClass

        if (!classAreEquals)
            return false

        // Items of any other type count as the same when their classes match
        val titleAreEquals =
            (old as? FileItemGridViewObject)?.title == (new as? FileItemGridViewObject)?.title &&
                (old as? FileItemLinearViewObject)?.title == (new as? FileItemLinearViewObject)?.title

        if (!titleAreEquals)
            return false

        return true
    }
}
