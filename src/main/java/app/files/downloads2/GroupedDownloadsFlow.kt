/*
 * Reorders each downloads snapshot by status before passing it on. collect wraps the downstream
 * collector in GroupingCollector, which buckets one emitted list by status and re-emits a single
 * concatenated list. Items whose status is not RUNNING, CONVERTING, PREPARING, PENDING, PAUSED or
 * ERROR do not appear in the output.
 */
package app.files.downloads2

import download.DownloadItem
import status.DownloadStatus
import app.files.downloads2.DownloadsFlowProvider.DownloadsSource
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.FlowCollector

class GroupedDownloadsFlow(private val source: Flow<List<DownloadItem>>) :
    Flow<List<DownloadItem>> {
    class GroupingCollector<T>(private val collector: FlowCollector<List<DownloadItem>>) :
        FlowCollector<List<DownloadItem>> {
        override suspend fun emit(values: List<DownloadItem>) {
            val items = run {
                // Within each bucket, items keep the order they had in the incoming list.
                val items = linkedMapOf<DownloadStatus, ArrayList<DownloadItem>>()
                values.forEach {
                    val list =
                        items.getOrPut(it.status) { arrayListOf() }
                    list.add(it)
                }
                items
            }
            // Active downloads first, then pending, paused and failed ones
            val running = DownloadsSource.listFor(DownloadStatus.RUNNING, items)
                .plus(DownloadsSource.listFor(DownloadStatus.CONVERTING, items))
                .plus(DownloadsSource.listFor(DownloadStatus.PREPARING, items))

            val pending = DownloadsSource.listFor(DownloadStatus.PENDING, items)
                .sortedWith(PendingComparator())

            val paused = DownloadsSource.listFor(DownloadStatus.PAUSED, items)
                .sortedWith(PausedComparator())

            val error = DownloadsSource.listFor(DownloadStatus.ERROR, items)

            // Example: the input [pending P1, running R1, error E1, converting C1] becomes [R1,
            // C1, P1, E1]. An empty input still emits an empty list.
            collector.emit(
                running
                    .plus(pending)
                    .plus(paused)
                    .plus(error)
            )
        }
    }

    override suspend fun collect(collector: FlowCollector<List<DownloadItem>>) {
        // Each upstream list produces exactly one downstream emission.
        source.collect(GroupingCollector<Unit>(collector))
    }
}
