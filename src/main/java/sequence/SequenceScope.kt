/*
 * Abstract base declaring two suspend operations, yieldAll over an iterator and bindView with an
 * Android View. The in on T lets a scope for a supertype be used where a scope for a subtype is
 * expected.
 */
package sequence

import android.view.View

abstract class SequenceScope<in T> {
    @Suppress("unused")
    abstract suspend fun yieldAll(iterator: Iterator<T>)
    @Suppress("unused")
    abstract suspend fun bindView(view:View)
}
