package app.convert

import androidx.lifecycle.LiveData
import app.tasks.FailureCallbackWrapper
import kotlinx.coroutines.channels.awaitClose
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.callbackFlow

public class LiveDataObserverFlow<T>(
    private val liveData: LiveData<T>
) {

    public fun asFlow(): Flow<T> = callbackFlow {
        FailureCallbackWrapper(this, 2).let { observer ->
            liveData.observeForever(observer)
            // Removing the observer on close stops observeForever from keeping it after collection
            // ends.
            awaitClose {
                liveData.removeObserver(observer)
            }
        }
    }
}
