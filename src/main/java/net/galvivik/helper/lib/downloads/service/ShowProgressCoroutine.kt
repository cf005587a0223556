/*
 * Publishes one snapshot of the shared download state to the commands flow.
 */
package net.galvivik.helper.lib.downloads.service

class ShowProgressCoroutine(gateway: DownloadGateway) {

	suspend fun run() {
		// A copy is emitted, so later changes by the listener do not alter values already sent.
		gateway.commands.emit(gateway.state.copy())
	}

	val gateway: DownloadGateway = gateway
}
