/*
 * Deletes completed download records whose paths are in a given set, and is driven through the
 * flow-based view-model base.
 */
package downloads.cleanup

import app.viewmodel.FlowViewModelBase
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.flow
import net.galvivik.helper.lib.downloads.database.Database

class DeleteSuccessDownloadUseCase(
    private val database: Database
) : FlowViewModelBase<Set<String>, Unit>(1) {

    private val pathFlowFactory = PathFlowFactory()

    override fun argStateFactory(): (arg: Set<String>) -> Flow<Unit> = pathFlowFactory

    private inner class PathFlowFactory : (Set<String>) -> Flow<Unit> {
        /**
         * The delete runs only when the flow is collected, and Unit is emitted after it returns;
         * if the DAO throws, the flow ends without emitting.
         */
        override fun invoke(paths: Set<String>): Flow<Unit> = flow {
            database.downloadDao().deleteCompletedByPaths(paths)

            emit(Unit)
        }
    }
}
