package app.events

import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.filter
import mainevents.FirstEvent

// Passes on only events of one type
val FirstEventFlowFactory = { it: Flow<Any?> ->
    it.filter { it is FirstEvent }
}
