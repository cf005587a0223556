/*
 * Compares old and new item lists for DiffUtil. Two items are the same when they are equal, and
 * their contents are the same when their classes match and their titles agree.
 */
package videocollection

import androidx.recyclerview.widget.DiffUtil

class YtVideoDiffCallback(
    val oldItems: List<Any>,
    val newItems: List<Any>,
) : DiffUtil.Callback() {

    override fun getOldListSize(): Int {
        return oldItems.size
    }

    override fun getNewListSize(): Int {
        return newItems.size
    }

    override fun areItemsTheSame(oldItemPosition: Int, newItemPosition: Int): Boolean {
        return oldItems[oldItemPosition] == newItems[newItemPosition]
    }

    override fun areContentsTheSame(oldItemPosition: Int, newItemPosition: Int): Boolean {
        val o = oldItems[oldItemPosition]
        val n = newItems[newItemPosition]
        // Items of different classes never count as having the same content. For items that are
        // not YtVideoViewObject, both titles come out null, so any pair of the same class matches.
        return if (o::class != n::class) {
            false
        } else {
            val oldTitle = (o as? YtVideoViewObject?)?.title
            val nTitle = (n as? YtVideoViewObject?)?.title
            return oldTitle == nTitle
        }
    }
}
