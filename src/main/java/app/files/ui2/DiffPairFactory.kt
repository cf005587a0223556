/*
 * Builds a FilesDiffCallback for an old and a new item list.
 */
package app.files.ui2

object DiffPairFactory : (List<Any>, List<Any>) -> FilesDiffCallback {
    override fun invoke(oldItems: List<Any>, newItems: List<Any>): FilesDiffCallback =
        FilesDiffCallback(oldItems, newItems)
}
