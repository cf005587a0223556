package app.events

import navigation.OpenBrowserEvent
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.filter

/**
 * Keeps only OpenBrowserEvent items; nulls and other types are dropped.
 */
val FourthEventFlowFactory = { it: Flow<Any> ->
    it.filter { it is OpenBrowserEvent }
}
