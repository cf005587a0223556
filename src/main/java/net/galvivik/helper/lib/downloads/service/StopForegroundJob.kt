/*
 * Cancels all work through the manager reached from the service, then calls stopForeground(true)
 * on that service.
 */
package net.galvivik.helper.lib.downloads.service

import kotlinx.coroutines.CoroutineScope

class StopForegroundJob(private val service: DownloadsService) {

    suspend operator fun invoke(scope: CoroutineScope) {
        service.manager.run {
            manager.cancelAll()
            service.stopForeground(true)
        }
    }

}
