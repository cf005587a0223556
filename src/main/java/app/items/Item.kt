package app.items

import items.ItemTransformer

/** A row of the chooser list: one found media. */
data class Item(
    val iconRes: Int,
    val background: Int,
    val title: String,
    val downloadUrl: String,
    val extension: String,
    val selected: Boolean,
) {
    fun transform(transformer: ItemTransformer): List<Any> = transformer.transform(this)
}
