package app.events

import navigation.NavigationEvent
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.filter

/**
 * Keeps only NavigationEvent items; nulls and other types are dropped.
 */
val ThirdEventFlowFactory = { it: Flow<Any> ->
    it.filter { it is NavigationEvent }
}
