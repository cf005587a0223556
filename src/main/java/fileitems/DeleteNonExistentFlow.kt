/*
 * Deletes stored download paths that match no current item's path, then re-emits the current items
 * each time the deletion flow emits.
 */
package fileitems

import app.viewmodel.FileItem
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.flatMapConcat
import kotlinx.coroutines.flow.flowOf

internal fun deleteNonExistent(
    useCase: SubscribeFileItemsUseCase,
    items: List<FileItem>,
    storedPaths: List<String>,
): Flow<List<FileItem>> {
    // Example: stored [a, b] and item paths [b] give diff {a}.
    val diff = storedPaths.subtract(items.map { it.path }.toSet())
    return useCase.deleteNonexistentDownloads(diff).flatMapConcat {
        flowOf(items)
    }
}
