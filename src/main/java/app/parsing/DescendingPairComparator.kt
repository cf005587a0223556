/*
 * Orders pairs by their Int first value, largest first, ignoring the second value.
 */
package app.parsing

internal class DescendingPairComparator<T> : Comparator<Pair<Int, T>> {

    override fun compare(a: Pair<Int, T>, b: Pair<Int, T>): Int = b.first compareTo a.first
}
