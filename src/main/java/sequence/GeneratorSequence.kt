/*
 * Yields a chain of values: the first comes from seedFunction, each later one from nextFunction
 * applied to the previous value, and the chain ends at the first null. Each iterator computes one
 * value ahead and does so lazily, so seedFunction runs once per iterator, on the first hasNext or
 * next call.
 */
package sequence

import generators.NextElementFunction

class GeneratorSequence <T : Any>(val seedFunction : () -> T?) : Sequence<T> {

    @Suppress("UNCHECKED_CAST")
    private val nextFunction : (T)->T? = NextElementFunction as (T) -> T?

    override fun iterator(): Iterator<T> {

        return object : Iterator<T> {
            private var nextValue: T? = null
            private var state = -2 // -2 for initial unknown, -1 for next unknown, 0 for done, 1 for continue.

            private fun computeNext() {
                // In state -2 the seed is computed. Otherwise the previous value, still held in
                // nextValue, is passed to nextFunction, which is why state -1 needs a non-null
                // nextValue.
                nextValue = when(state) {
                    -2 -> seedFunction()
                    else -> nextFunction(nextValue!!)
                }
                state = when(nextValue) {
                    // A null result ends the chain for good: state 0 is not negative, so
                    // computeNext is never called again.
                    null -> 0
                    else -> 1
                }
            }

            override fun next(): T {
                if (state < 0) computeNext()
                if (state == 0) throw NoSuchElementException()
                val result = nextValue
                // nextValue is not cleared, because the following computeNext passes it to
                // nextFunction.
                state = -1
                return result as T
            }

            override fun hasNext(): Boolean {
                if (state < 0) computeNext()
                return state == 1
            }
        }
    }

}
