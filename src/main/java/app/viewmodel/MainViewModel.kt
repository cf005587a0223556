/*
 * Carries untyped one-off events from the view model to a lifecycle owner while it is resumed.
 * sendEvent emits into a shared flow from viewModelScope; observeEvents applies each registered
 * transform to that flow, gates it on RESUMED, and passes the items to the builder's handler in
 * the owner's lifecycleScope.
 */
package app.viewmodel

import androidx.lifecycle.Lifecycle
import androidx.lifecycle.LifecycleOwner
import androidx.lifecycle.ViewModel
import androidx.lifecycle.lifecycleScope
import androidx.lifecycle.repeatOnLifecycle
import androidx.lifecycle.viewModelScope
import kotlinx.coroutines.channels.BufferOverflow
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.MutableSharedFlow
import kotlinx.coroutines.flow.channelFlow
import kotlinx.coroutines.flow.launchIn
import kotlinx.coroutines.flow.onEach
import kotlinx.coroutines.launch

class MainViewModel : ViewModel() {

    /**
     * With no replay, events sent while nobody collects are lost; when the one-slot buffer is
     * full, the oldest event is dropped.
     */
    private val eventFlow = MutableSharedFlow<Any>(
        extraBufferCapacity = 1,
        onBufferOverflow = BufferOverflow.DROP_OLDEST,
    )

    fun sendEvent(event: Any) {
        viewModelScope.launch { eventFlow.emit(event) }
    }

    class EventObserverBuilder {
        var handler: (Any) -> Unit = {}
        val observers = ArrayList<(Flow<Any>) -> Flow<Any>>()
    }

    fun observeEvents(lifecycleOwner: LifecycleOwner, block: EventObserverBuilder.() -> Unit) {
        val builder = EventObserverBuilder().apply(block)
        // If no observers were added, nothing is collected and the handler is never called.
        for (observer in builder.observers) {
            val flow = observer(eventFlow)
            flow.withLifecycle(lifecycleOwner.lifecycle)
                .onEach(builder.handler)
                .launchIn(lifecycleOwner.lifecycleScope)
        }
    }

    // Пересылает значения потока, пока lifecycle находится в состоянии RESUMED
    private fun Flow<Any>.withLifecycle(lifecycle: Lifecycle): Flow<Any> = channelFlow {
        lifecycle.repeatOnLifecycle(Lifecycle.State.RESUMED) {
            this@withLifecycle.collect { send(it) }
        }
        close()
    }
}
