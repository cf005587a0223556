package zalnovel

import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.collect
import kotlinx.coroutines.flow.flow

/**
 * For each value of [source], collects the flow returned by [transform] to completion,
 * then emits the value itself.
 */
fun <T> flatMapThrough(source: Flow<T>, transform: (value: T) -> Flow<*>): Flow<T> = flow {
    source.collect { value ->
        transform(value).collect()
        // The value is emitted only after its transform flow completes, so each value waits for
        // its side effect.
        emit(value)
    }
}
