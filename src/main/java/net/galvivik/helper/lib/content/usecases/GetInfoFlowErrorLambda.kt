/*
 * Handles errors for a ContentResult flow, in the shape of catch's lambda. It emits one Failure
 * with the throwable's localized message, or an empty string when that message is null.
 */
package net.galvivik.helper.lib.content.usecases

import app.content.ContentResult
import kotlinx.coroutines.flow.FlowCollector

internal class GetInfoFlowErrorLambda : suspend (FlowCollector<ContentResult>, Throwable) -> Unit {

    override suspend fun invoke(
        collector: FlowCollector<ContentResult>,
        throwable: Throwable,
    ) {
        collector.emit(ContentResult.Failure(throwable.localizedMessage.orEmpty()))
    }
}
