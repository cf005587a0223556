/*
 * Lazily maps each element of the wrapped sequence through transformer. hasNext and the end of
 * input come straight from the source, so the output has exactly as many elements as the source.
 */
package sequence

class TransformingSequence<T,R>(val sequence: Sequence<T>,val transformer:(T) -> R ) : Sequence<R> {
    override fun iterator(): Iterator<R> {
        return object:Iterator<R> {
            private val iterator = sequence.iterator()
            override fun next(): R {
                // transformer runs on every next call and never on hasNext, and its results are
                // not cached.
                return transformer(iterator.next())
            }

            override fun hasNext(): Boolean {
                return iterator.hasNext()
            }
        }
    }
}
