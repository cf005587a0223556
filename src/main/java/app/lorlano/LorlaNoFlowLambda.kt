/*
 * Decides, for one stored show time, whether the tooltip should appear now, and if so records the
 * new show time. The decision is made once, when invoke runs. The returned flow then either relays
 * the DataStore edit as true values or emits a single false.
 */
package app.lorlano

import app.datastore.editAsFlow
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.FlowCollector

class LorlaNoFlowLambda(
    private val useCase: LorlaNoUseCase
) {

    operator fun invoke(timestamp: Long): Flow<Boolean> {
        val currentTime = System.currentTimeMillis()
        // The cooldown must be strictly exceeded. A missing time is read as 0, so any current
        // clock passes.
        val cooldownElapsed = currentTime > timestamp + LorlaNoUseCase.cooldownMillis
        
        return if (!useCase.wifiManager.isWifiEnabled && cooldownElapsed) {
            MappedBooleanFlow(
                useCase.dataStore.editAsFlow(LastShowTimeWriter)
            )
        } else {
            // Emits once and then completes, which lets flatMapConcat move on to the next stored
            // time.
            ConstantFlow(false)
        }
    }

    /*
     * Maps every value of the source flow to true
     */
    private class MappedBooleanFlow(
        private val sourceFlow: Flow<Any>
    ) : Flow<Boolean> {
        override suspend fun collect(collector: FlowCollector<Boolean>) {
            sourceFlow.collect(MappedFlowCollector(collector))
        }
        
        /*
         * Emits true downstream whenever the source emits
         */
        private class MappedFlowCollector(
            private val downstream: FlowCollector<Boolean>
        ) : FlowCollector<Any> {
            override suspend fun emit(value: Any) {
                downstream.emit(true)
            }
        }
    }

    /*
     * Flow that emits a single given value
     */
    private class ConstantFlow(
        private val value: Boolean
    ) : Flow<Boolean> {
        override suspend fun collect(collector: FlowCollector<Boolean>) {
            collector.emit(value)
        }
    }
}
