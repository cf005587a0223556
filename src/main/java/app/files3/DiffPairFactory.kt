/*
 * Creates a FilesDiffCallback with the first list as old and the second as new.
 */
package app.files3

object DiffPairFactory : (List<Any>, List<Any>) -> FilesDiffCallback {
    override fun invoke(first: List<Any>, second: List<Any>): FilesDiffCallback {
        return FilesDiffCallback(first, second)
    }
}
