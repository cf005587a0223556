/*
 * Tells DiffUtil how two snapshots of adapter items differ: identity comes from class and path,
 * contents from equals.
 */
package app.files.ui

import androidx.recyclerview.widget.DiffUtil

class ItemDiffCallback(
    val oldItems: List<Any>,
    val newItems: List<Any>
) : DiffUtil.Callback() {
    
    override fun areContentsTheSame(oldItemPosition: Int, newItemPosition: Int): Boolean {
        return oldItems[oldItemPosition] == newItems[newItemPosition]
    }

    // Items of the same class are the same item when their paths match
    override fun areItemsTheSame(oldItemPosition: Int, newItemPosition: Int): Boolean {
        val oldItem = oldItems[oldItemPosition]
        val newItem = newItems[newItemPosition]
        
        // Example: two ImageLinearViewObjects with equal paths pass the second branch. In the last
        // branch both safe casts then give null, and null == null returns true.
        return when {
            oldItem.javaClass != newItem.javaClass -> false
            (oldItem as? ImageLinearViewObject)?.path != (newItem as? ImageLinearViewObject)?.path -> false
            else -> (oldItem as? ItemData)?.path == (newItem as? ItemData)?.path
        }
    }

    override fun getOldListSize(): Int = oldItems.size
    
    override fun getNewListSize(): Int = newItems.size
}
