/*
 * Turns the json text into one ContentResult.Success built from Urls entries and emits it. The
 * text is decoded once as a generic JsonElement to find its shape, then decoded again with the
 * matching serializer. Each Urls goes through the use case's buildResult.
 */
package net.galvivik.helper.lib.content.usecases

import app.content.ContentResult
import kotlinx.coroutines.flow.FlowCollector
import kotlinx.serialization.builtins.ListSerializer
import kotlinx.serialization.json.JsonArray
import kotlinx.serialization.json.JsonElement
import kotlinx.serialization.json.JsonObject
import net.galvivik.helper.lib.content.usecases.ParseFromSavefromUseCase.Urls

internal class ParseUrlsFlowLambda(
    private val useCase: ParseFromSavefromUseCase,
    private val json: String,
) : suspend (FlowCollector<ContentResult>) -> Unit {

    override suspend fun invoke(collector: FlowCollector<ContentResult>) {
        val content = when (val element = useCase.gateway.decodeFromString(JsonElement.serializer(), json)) {
            // Item list
            is JsonArray -> {
                // From an array, any built result with no variants is dropped, so the list can
                // come out empty.
                useCase.gateway.decodeFromString(ListSerializer(Urls.serializer()), json)
                    .map(useCase::buildResult)
                    .filter { it.variants.isNotEmpty() }
            }
            // Single item
            is JsonObject -> {
                // A single object is kept even when its variants are empty, unlike entries in the
                // array case.
                listOf(
                    useCase.gateway.decodeFromString(Urls.serializer(), json).let(useCase::buildResult)
                )
            }
            else -> emptyList()
        }
        // Any other top-level element, such as a bare string or number, still emits Success, just
        // with an empty list. The second argument is always true here.
        collector.emit(ContentResult.Success(content, true))
    }
}
