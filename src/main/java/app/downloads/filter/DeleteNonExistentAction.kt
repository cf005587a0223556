package app.downloads.filter

import app.viewmodel.FileItem
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.flow
import kotlinx.coroutines.flow.map

/**
 * Deletes the entries whose ids are not among the current file items,
 * then emits the current file items.
 */
class DeleteNonExistentAction(
    private val data: List<FileItem>,
    private val downloadsRepository: SubscribeFileItemsWithDownloadsUseCase
) : suspend (List<String>) -> Flow<List<FileItem>> {
    override suspend operator fun invoke(ids: List<String>): Flow<List<FileItem>> {
        val currentPaths = data.map { it.path }.toSet()
        // Ids matching no current item path. Duplicates in ids collapse because subtract returns a
        // Set.
        val nonexistentIds = ids.subtract(currentPaths)
        // This is a cold flow, so deleteNonExistent runs only when it is collected, not when
        // invoke is called.
        val deletion = flow(DeleteNonexistentDownloadsAction(downloadsRepository, nonexistentIds))
        return deletion.map { data }
    }
}
