/*
 * Turns a LiveData into a cold Flow. Each collection registers its own forever-observer, forwards
 * every value with trySend, and removes that observer when the collector is cancelled.
 */
package app.convert

import androidx.lifecycle.LiveData
import androidx.lifecycle.Observer
import kotlinx.coroutines.channels.awaitClose
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.callbackFlow

public class LiveDataObserverFlow<T>(
    private val liveData: LiveData<T>
) {

    public fun asFlow(): Flow<T> = callbackFlow {
        Observer<T> { trySend(it) }.let { observer ->
            liveData.observeForever(observer)
            awaitClose {
                liveData.removeObserver(observer)
            }
        }
    }
}
