package app.events

import appevents.FourthEvent
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.filter

/**
 * Keeps only FourthEvent items; nulls and other types are dropped.
 */
val FourthEventFlowFactory = { it: Flow<Any?> ->
    it.filter { it is FourthEvent }
}
