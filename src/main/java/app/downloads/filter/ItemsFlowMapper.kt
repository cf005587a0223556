/*
 * Turns a pair of current items and download paths into results that also carry the stored layout
 * and sort choices.
 */
package app.downloads.filter

import app.viewmodel.FileItem
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.zip
import layout.LayoutType
import app.datastore.mapAsFlow
import sort.SortHelper
import sort.SortType

class ItemsFlowMapper(private val useCase: SubscribeFileItemsWithDownloadsUseCase) :
    suspend (Pair<List<FileItem>, List<String>>) -> Flow<SubscribeFileItemsWithDownloadsUseCase.Result> {

    override suspend operator fun invoke( pair: Pair<List<FileItem>, List<String>> ): Flow<SubscribeFileItemsWithDownloadsUseCase.Result> {
        val (items, toDelete) = pair
        val itemsPaths = items.map { fileItem -> fileItem.path }
        // Keeps only the item paths also found among the download paths, in item order; items
        // [a.mp4, b.mp4] with downloads [b.mp4, c.mp4] give [b.mp4].
        val given = itemsPaths.filter { path -> toDelete.contains(path) }
        // zip pairs the nth layout value with the nth sort value, so a new result waits until both
        // flows have emitted again.
        return LayoutTypeFlow(useCase.itemsState.mapAsFlow(LayoutTypeToIntMapper))
            .zip(
                FileItemsSortTypeFlow(useCase.itemsState.mapAsFlow(FileItemsSortKeyReader())),
                ResultBuilder(items, given.toSet())
            )
    }

    class ResultBuilder(
        private val items: List<FileItem>,
        private val newPaths: Set<String>
    ) : suspend (LayoutType, SortType) -> SubscribeFileItemsWithDownloadsUseCase.Result {
        override suspend operator fun invoke(layoutType: LayoutType, sortType: SortType) =
            SubscribeFileItemsWithDownloadsUseCase.Result(SortHelper.sortAll(items, sortType), layoutType, newPaths)
    }
}
