package app.files.adapter2

import androidx.recyclerview.widget.r_2

class FilesDiffCallback(val oldItems: List<Any>, val newItems: List<Any>) : r_2.b_2() {
    override fun d() = oldItems.size

    override fun c() = newItems.size

    /**
     * Data-class equality, so a change in any field counts as changed content.
     */
    override fun a(oldItemPosition: Int, newItemPosition: Int): Boolean {
        return oldItems[oldItemPosition] == newItems[newItemPosition]
    }

    /**
     * Same class plus the same key: filePath for grid items, title for audio rows. For any other
     * class both casts give null, so only the class is compared.
     */
    override fun b(oldItemPosition: Int, newItemPosition: Int): Boolean {
        val isTypesSame = oldItems[oldItemPosition].javaClass == newItems[newItemPosition].javaClass
        val isGridItemsSame = (oldItems[oldItemPosition] as? GridFileViewObject)?.filePath == (newItems[newItemPosition] as? GridFileViewObject)?.filePath
        val isLinearItemsSame = (oldItems[oldItemPosition] as? AudioLinearViewObject)?.title == (newItems[newItemPosition] as? AudioLinearViewObject)?.title

        return isTypesSame && isGridItemsSame && isLinearItemsSame
    }
}
