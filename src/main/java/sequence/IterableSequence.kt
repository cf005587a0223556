/*
 * Adapts a Sequence of nullable values to Iterable, so for-loops and collection functions can use
 * it. Each iterator() call asks the sequence for a fresh iterator.
 */
package sequence

class IterableSequence(private val sequence:Sequence<Any?>) : Iterable<Any?> {
    override fun iterator(): Iterator<Any?> {
        return sequence.iterator()
    }
}
