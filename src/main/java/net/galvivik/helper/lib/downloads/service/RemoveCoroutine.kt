/*
 * Removes the download identified by id only when it is the active one. Completion is signalled to
 * the collector in either case.
 */
package net.galvivik.helper.lib.downloads.service

import kotlinx.coroutines.flow.FlowCollector
import app.downloads5.DownloadTaskListener

class RemoveCoroutine(gateway: DownloadGateway, id: Long) {

	suspend fun collect(collector: FlowCollector<Unit>) {
		if (gateway.state.id == id) {
			// Both tracked downloads are looked up with listener tags 0 and 1, and the UI action
			// is cleared.
			gateway.downloader.getDownload(gateway.currentId, DownloadTaskListener(gateway, 0))
			gateway.downloader.getDownload(gateway.lastId, DownloadTaskListener(gateway, 1))
			gateway.onStateChanged?.invoke(DownloadsManager.Action.Empty)
		}
		collector.emit(Unit)
	}

	private val gateway: DownloadGateway = gateway
	private val id: Long = id
}
