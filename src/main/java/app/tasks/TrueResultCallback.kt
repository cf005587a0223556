/*
 * Task success listener that sends true to the producer and ignores the Void result.
 */
package app.tasks

import kotlinx.coroutines.channels.ProducerScope

class TrueResultCallback(
    private val producer: ProducerScope<Boolean>
) : (Void?) -> Unit {

    override fun invoke(result: Void?) {
        producer.trySend(true)
    }
}
