/*
 * Yields the wrapped sequence after skipping its first count elements. Each iterator does the
 * skipping lazily, on its first hasNext or next call. For example, count 2 over a, b, c, d yields
 * c, d, and a source with count or fewer elements yields nothing.
 */
package sequence

class LimitedSequence<T>(val sequence: Sequence<T>, val count: Int) : Sequence<T>, DroppableSequence<T> {
    init {
        require(count >= 0) { "count must be non-negative, but was $count." }
    }

    override fun iterator(): Iterator<T> {
        return object:Iterator<T> {
            private val iterator = sequence.iterator()
            /**
             * Each iterator has its own copy of the count, so iterators skip independently and the
             * sequence can be iterated again.
             */
            private var count = this@LimitedSequence.count
            override fun hasNext(): Boolean {
                while (count > 0 && iterator.hasNext()) {
                    iterator.next()
                    count--
                }
                return iterator.hasNext()
            }

            override fun next(): T {
                while (count > 0 && iterator.hasNext()) {
                    iterator.next()
                    count--
                }
                // After the skipping, the source iterator's own next decides what happens at the
                // end, usually a NoSuchElementException.
                return iterator.next()
            }

        }
    }

    override fun drop(n: Int): LimitedSequence<T> {
        // Repeated drops are summed instead of nested. For example, count 2 followed by drop(3)
        // gives a single LimitedSequence over the source that skips 5.
        val newCount = count + n
        // When the sum comes out negative, for example from Int overflow, this sequence is wrapped
        // with n instead.
        return if(newCount < 0) LimitedSequence(this,n)
               else LimitedSequence(sequence,newCount)
    }

}
