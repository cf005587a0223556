/*
 * Handles errors for a ContentResult flow, in the shape of catch's lambda. Whatever the throwable,
 * it emits one Failure with the fixed text "parsing_error".
 */
package net.galvivik.helper.lib.content.usecases

import app.content.ContentResult
import kotlinx.coroutines.flow.FlowCollector

internal class ParsingErrorLambda : suspend (FlowCollector<ContentResult>, Throwable) -> Unit {

    override suspend fun invoke(
        collector: FlowCollector<ContentResult>,
        throwable: Throwable,
    ) {
        collector.emit(ContentResult.Failure("parsing_error"))
    }
}
