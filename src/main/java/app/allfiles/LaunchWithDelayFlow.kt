/*
 * Runs the stored action, then emits one Unit to the collector.
 */
package app.allfiles

import kotlinx.coroutines.flow.FlowCollector

class LaunchWithDelayFlow(private val action: () -> Unit) {

    suspend operator fun invoke(collector: FlowCollector<Unit>) {
        action()
        collector.emit(Unit)
    }
}
