/*
 * Turns any throwable from an upstream flow into one ContentResult.Failure with its localized
 * message, or an empty string when that message is null.
 */
package net.galvivik.helper.lib.content.usecases

import app.content.ContentResult
import kotlinx.coroutines.flow.FlowCollector

class InstagramFlowErrorHandler : suspend (FlowCollector<ContentResult>, Throwable) -> Unit {
    override suspend fun invoke(collector: FlowCollector<ContentResult>, throwable: Throwable) {
        collector.emit(ContentResult.Failure(throwable.localizedMessage ?: ""))
    }
}
