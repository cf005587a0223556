/*
 * Lazily yields the elements of the wrapped sequence for which predicate returns false, because
 * each result is compared with sendWhen. Each iterator pulls from its own source iterator and
 * keeps a one-element lookahead. hasNext searches ahead and caches the match, and next hands out
 * that match and resets the state so the following call searches again.
 */
package sequence

class FilteringSequence<T>(val sequence: Sequence<T>, val predicate:(T) -> Boolean) : Sequence<T> {
    /**
     * An item passes when predicate returns this value. For example, with predicate { it > 2 }
     * over 1, 2, 3, the output is 1, 2.
     */
    private val sendWhen = false

    override fun iterator(): Iterator<T> {

        return object : Iterator<T> {
            val iterator = sequence.iterator()
            var nextItem : T? = null
            var state = -1 // -1 for unknown, 0 for done, 1 for continue

            private fun computeNext() {
                while (iterator.hasNext()) {
                    val item = iterator.next()
                    if (predicate(item) == sendWhen) {
                        nextItem = item
                        state = 1
                        return
                    }
                }
                // Once the source runs out, state stays 0, so later hasNext calls return false
                // without touching the source again.
                state = 0
            }

            override fun hasNext(): Boolean {
                if (state == -1) computeNext()
                return state == 1
            }

            override fun next(): T {
                if (state == -1) computeNext()
                if (state == 0) throw NoSuchElementException()
                val result = nextItem as T
                // Clearing the cache releases the item, and state -1 makes the next call search
                // onward instead of returning the same item again.
                nextItem = null
                state = -1
                return result
            }

        }

    }
}
