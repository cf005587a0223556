package app.events

import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.filter
import selection.DeleteEvent

// Passes on only events of one type
val FirstEventFlowFactory = { it: Flow<Any> ->
    it.filter { it is DeleteEvent }
}
