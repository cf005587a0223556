/*
 * Wraps a single iterator as a Sequence. Every iterator() call returns that same iterator, so the
 * values can be walked only once in total.
 */
package sequence

class IteratorSequence(private val iterator: Iterator<Any?>) : Sequence<Any?> {
    override fun iterator(): Iterator<Any?> {
        return iterator
    }
}
