/*
 * Wraps a source flow so that every list it emits is reordered by download status before it
 * reaches the collector.
 */
package app.downloads.filter

import download.DownloadItem
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.FlowCollector
import status.DownloadStatus.CONVERTING
import status.DownloadStatus.ERROR
import status.DownloadStatus.PAUSED
import status.DownloadStatus.PENDING
import status.DownloadStatus.PREPARING
import status.DownloadStatus.RUNNING

class GroupedDownloadsFlow(private val source: Flow<List<DownloadItem>>) : Flow<List<DownloadItem>> {

    override suspend fun collect(collector: FlowCollector<List<DownloadItem>>) {
        source.collect(GroupedDownloadsCollector(collector))
    }

    private class GroupedDownloadsCollector(
        private val collector: FlowCollector<List<DownloadItem>>,
    ) : FlowCollector<List<DownloadItem>> {

        // Active downloads first, then pending and paused ones ordered by sort key, failed ones last
        override suspend fun emit(value: List<DownloadItem>) {
            // groupBy keeps first-seen order inside each group, so running, converting and
            // preparing items stay in source order, and only pending and paused items are sorted
            // by key. Items with a status not named here are left out, and an empty list emits an
            // empty list. Example: [PAUSED k2, RUNNING, PENDING k5, PAUSED k1] becomes [RUNNING,
            // PENDING k5, PAUSED k1, PAUSED k2].
            collector.emit(value
                .groupBy { it.status }
                .run {
                    (get(RUNNING).orEmpty() + get(CONVERTING).orEmpty() + get(PREPARING).orEmpty())
                        .plus(
                            get(PENDING)
                                .orEmpty()
                                .sortedWith(ComparatorByKey1())
                        )
                        .plus(
                            get(PAUSED)
                                .orEmpty()
                                .sortedWith(ComparatorByKey2())
                        )
                        .plus(get(ERROR).orEmpty())
                })
        }
    }
}
