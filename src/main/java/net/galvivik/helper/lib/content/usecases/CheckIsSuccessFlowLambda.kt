package net.galvivik.helper.lib.content.usecases

import kotlinx.coroutines.flow.FlowCollector
import net.galvivik.helper.lib.content.usecases.ParseFromSavefromUseCase.Response
import xg.j_2

internal class CheckIsSuccessFlowLambda(
    private val useCase: ParseFromSavefromUseCase,
    private val json: String,
) : suspend (FlowCollector<Response>) -> Unit {

    override suspend fun invoke(collector: FlowCollector<Response>) {
        // A failure of type j_2 becomes Response(null, null, true) instead of an error, and other
        // exceptions still propagate.
        val result = try {
            useCase.gateway.decodeFromString(Response.serializer(), json)
        } catch (e: j_2) {
            Response(null, null, true)
        }
        collector.emit(result)
    }
}
