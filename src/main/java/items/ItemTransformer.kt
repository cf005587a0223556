package items

import app.items.Item

/** Turns a chooser item into the list rows that show it; DEFAULT shows it as one row. */
fun interface ItemTransformer {
    fun transform(item: Item): List<Any>

    companion object {
        val DEFAULT = ItemTransformer { listOf(it) }
    }
}
