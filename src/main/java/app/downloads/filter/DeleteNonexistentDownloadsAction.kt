package app.downloads.filter

import kotlinx.coroutines.flow.FlowCollector

// Removes the given paths from the downloads database, then signals completion.
class DeleteNonexistentDownloadsAction(
    private val useCase: SubscribeFileItemsWithDownloadsUseCase,
    private val paths: Set<String>
) : suspend (FlowCollector<Unit>) -> Unit {
    /**
     * Emits only after deleteByPaths returns. If the delete throws, nothing is emitted.
     */
    override suspend operator fun invoke(collector: FlowCollector<Unit>){
        useCase.database.downloadDao().deleteCompletedByPaths(paths)
        collector.emit(Unit)}
}
