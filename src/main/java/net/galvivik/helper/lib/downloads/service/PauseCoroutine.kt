/*
 * Pauses both tracked downloads, records the paused id and then signals completion to the
 * collector.
 */
package net.galvivik.helper.lib.downloads.service

import kotlinx.coroutines.flow.FlowCollector

class PauseCoroutine(gateway: DownloadGateway, id: Long) {

	suspend fun collect(collector: FlowCollector<Unit>) {
		// Both ids are paused, so the second stream of a merge does not keep running.
		gateway.downloader.pause(gateway.currentId)
		gateway.downloader.pause(gateway.lastId)
		gateway.state.id = id
		collector.emit(Unit)
	}

	private val gateway: DownloadGateway = gateway
	private val id: Long = id
}
