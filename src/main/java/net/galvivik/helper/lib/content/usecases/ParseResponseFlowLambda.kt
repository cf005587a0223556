/*
 * Picks the next flow from a decoded Response. Success continues into parsing the same json text
 * for download URLs. Failure becomes a one-item flow whose message is the response type, or empty
 * when it is absent. The signature matches the transform taken by flatMapConcat.
 */
package net.galvivik.helper.lib.content.usecases

import app.content.ContentResult
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.flow
import kotlinx.coroutines.flow.flowOf
import net.galvivik.helper.lib.content.usecases.ParseFromSavefromUseCase.Response

internal class ParseResponseFlowLambda(
    private val useCase: ParseFromSavefromUseCase,
    private val json: String,
) : suspend (Response) -> Flow<ContentResult> {

    override suspend fun invoke(response: Response): Flow<ContentResult> {
        // A missing success flag is treated as success
        return if (response.isSuccess != false) {
            flow(ParseUrlsFlowLambda(useCase, json))
        } else {
            flowOf(ContentResult.Failure(response.responseType.orEmpty()))
        }
    }
}
