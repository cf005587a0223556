/*
 * Compares old and new item lists for DiffUtil: items match by class plus file path or title, and
 * contents match by equality.
 */
package app.files.adapter2

import androidx.recyclerview.widget.DiffUtil

class FilesDiffCallback(val oldItems: List<Any>, val newItems: List<Any>) : DiffUtil.Callback() {
    override fun getOldListSize() = oldItems.size

    override fun getNewListSize() = newItems.size

    override fun areContentsTheSame(oldItemPosition: Int, newItemPosition: Int): Boolean {
        return oldItems[oldItemPosition] == newItems[newItemPosition]
    }

    override fun areItemsTheSame(oldItemPosition: Int, newItemPosition: Int): Boolean {
        val isTypesSame = oldItems[oldItemPosition].javaClass == newItems[newItemPosition].javaClass
        val isGridItemsSame = (oldItems[oldItemPosition] as? GridFileViewObject)?.filePath == (newItems[newItemPosition] as? GridFileViewObject)?.filePath
        val isLinearItemsSame = (oldItems[oldItemPosition] as? AudioLinearViewObject)?.title == (newItems[newItemPosition] as? AudioLinearViewObject)?.title

        // Each cast gives null for the other type, and null equals null, so two grid items compare
        // only paths, two audio items compare only titles, and any other same-class pair always
        // matches.
        return isTypesSame && isGridItemsSame && isLinearItemsSame
    }
}
