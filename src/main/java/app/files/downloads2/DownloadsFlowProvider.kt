/*
 * Supplies the downloads list as a flow. initialStateFactory hands out a factory that wraps the
 * DAO's getAll stream in GroupedDownloadsFlow, and the nested listFor helper reads one status
 * bucket for that grouping.
 */
package app.files.downloads2

import download.DownloadItem
import status.DownloadStatus
import app.viewmodel.FlowViewModelBase
import kotlinx.coroutines.flow.distinctUntilChanged
import kotlinx.coroutines.flow.Flow
import net.galvivik.helper.lib.downloads.database.Database

class DownloadsFlowProvider(private val database: Database) :
    FlowViewModelBase<Unit, List<DownloadItem>>(0) {

    /**
     * Database rows pass through distinctUntilChanged, then get grouped by status before any observer sees them.
     */
    private val source: () -> Flow<List<DownloadItem>> = {
        GroupedDownloadsFlow(database.downloadDao().getAll().distinctUntilChanged())
    }

    /**
     * Returns the factory itself, not a flow; each call of it builds a new GroupedDownloadsFlow.
     */
    override fun initialStateFactory(): () -> Flow<List<DownloadItem>> {
        return source
    }

    class DownloadsSource {
        companion object {
            /**
             * Returns an empty list when no item had that status, so buckets can be concatenated
             * without null checks.
             */
            fun listFor(
                status: DownloadStatus,
                items: Map<DownloadStatus, ArrayList<DownloadItem>>,
            ): List<DownloadItem> = items.getOrElse(status) { listOf() }
        }
    }
}
