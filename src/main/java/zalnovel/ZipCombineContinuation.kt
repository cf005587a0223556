package zalnovel

import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.zip

/**
 * Zips three flows, combining their values with [combine].
 */
fun <A, B, C, D> zip(a: Flow<A>, b: Flow<B>, c: Flow<C>, combine: (A, B, C) -> D): Flow<D> =
    a.zip(b) { aa, bb -> Pair(aa, bb) }.zip(c) { (aa, bb), cc ->
        combine(aa, bb, cc)
    }
