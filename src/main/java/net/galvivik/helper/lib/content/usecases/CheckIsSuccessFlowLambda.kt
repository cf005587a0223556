/*
 * Decodes the stored json text into a Response through the use case's gateway and emits exactly
 * one value. The collector-taking shape lets it serve as the body of a flow.
 */
package net.galvivik.helper.lib.content.usecases

import kotlinx.coroutines.flow.FlowCollector
import net.galvivik.helper.lib.content.usecases.ParseFromSavefromUseCase.Response
import kotlinx.serialization.SerializationException

internal class CheckIsSuccessFlowLambda(
    private val useCase: ParseFromSavefromUseCase,
    private val json: String,
) : suspend (FlowCollector<Response>) -> Unit {

    override suspend fun invoke(collector: FlowCollector<Response>) {
        // A SerializationException becomes Response(isSuccess = true) instead of an error, and other
        // exceptions still propagate.
        val result = try {
            useCase.gateway.decodeFromString(Response.serializer(), json)
        } catch (e: SerializationException) {
            // This compiles with only isSuccess, so every other Response constructor parameter has
            // a default. A result built here leads ParseResponseFlowLambda down its success
            // branch.
            Response(isSuccess = true)
        }
        collector.emit(result)
    }
}
