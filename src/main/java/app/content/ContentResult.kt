/*
 * The outcome of a content lookup: either a list of Content with an isUsedServer flag, or a
 * Failure whose reason text is optional.
 */
package app.content

sealed class ContentResult {
    data class Success(val content: List<Content>, val isUsedServer: Boolean) : ContentResult()
    data class Failure(val reason: String = "") : ContentResult()
}
