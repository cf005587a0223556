/*
 * A Sequence whose drop(n) returns a LimitedSequence; LimitedSequence implements it by adding n to
 * its own skip count.
 */
package sequence

interface DroppableSequence<T> : Sequence<T> {
    fun drop(n:Int) : LimitedSequence<T>
}
