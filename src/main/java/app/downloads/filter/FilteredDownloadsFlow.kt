/*
 * Cold flow wrapper: each collection collects the source and re-emits every list keeping only
 * items whose MIME type passes the predicate. List order is kept, and empty results are still
 * emitted.
 */
package app.downloads.filter

import download.DownloadItem
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.FlowCollector

class FilteredDownloadsFlow(
    private val source: Flow<List<DownloadItem>>,
    private val filter: (String) -> Boolean
) : Flow<List<DownloadItem>> {

    override suspend fun collect(collector: FlowCollector<List<DownloadItem>>) {
        source.collect(FilteredDownloadsCollector(collector, filter))
    }

    private class FilteredDownloadsCollector(
        private val collector: FlowCollector<List<DownloadItem>>,
        private val filter: (String) -> Boolean
    ) : FlowCollector<List<DownloadItem>> {

        override suspend fun emit(value: List<DownloadItem>) {
            // The predicate is called once per item for every list the source emits.
            collector.emit(value.filter { filter(it.mimeType) })
        }
    }
}
