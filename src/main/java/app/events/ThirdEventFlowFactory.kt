package app.events

import appevents.ThirdEvent
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.filter

/**
 * Keeps only ThirdEvent items; nulls and other types are dropped.
 */
val ThirdEventFlowFactory = { it: Flow<Any?> ->
    it.filter { it is ThirdEvent }
}
