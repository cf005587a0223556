package app.events

import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.filter
import selection.SelectionModeEvent

/**
 * Keeps only SelectionModeEvent items; nulls and other types are dropped.
 */
val SecondEventFlowFactory = { it: Flow<Any> ->
    it.filter { it is SelectionModeEvent }
}
