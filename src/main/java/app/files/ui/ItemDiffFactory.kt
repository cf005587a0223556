/*
 * Creates an ItemDiffCallback over old and new lists for FilesTypeRegistry.
 */
package app.files.ui

object ItemDiffFactory : (List<Any>, List<Any>) -> ItemDiffCallback {
    override fun invoke(oldItems: List<Any>, newItems: List<Any>): ItemDiffCallback {
        return ItemDiffCallback(oldItems, newItems)
    }
}
