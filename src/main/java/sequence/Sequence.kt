/*
 * Defines this package's own Sequence contract: a source that hands out an Iterator. The out on T
 * lets a Sequence of a subtype stand in for a Sequence of its supertype.
 */
package sequence

interface Sequence<out T> {
    fun iterator(): Iterator<T>
}
