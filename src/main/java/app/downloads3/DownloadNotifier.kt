/*
 * Keeps the latest download list and tells registered listeners about updates on the main thread.
 * Each call stores the list in the volatile downloads field, groups it by status code, and, unless
 * the event is DOWNLOAD_BLOCK_UPDATED, posts one task calling onUpdated on every listener, plus
 * onDownloadUpdated when a download was passed.
 */
package app.downloads3

import downloader.Download
import downloader.DownloadListener
import events.DownloadEvent
import threads.MainThread

class DownloadNotifier(namespace: String) {

    fun onDownloadsUpdated(downloads: List<Download>, download: Download?, event: DownloadEvent) {
        this.downloads = downloads

        val queued = downloads.filter { it.statusCode() == 2 }
        val completed = downloads.filter { it.statusCode() == 10 }
        val downloading = downloads.filter { it.statusCode() == 4 }
        val cancelled = downloads.filter { it.statusCode() == 3 }
        val failed = downloads.filter { it.statusCode() == 5 }
        val paused = downloads.filter { it.statusCode() == 6 }
        val removed = downloads.filter { it.statusCode() == 7 }
        val deleted = downloads.filter { it.statusCode() == 9 }
        val warnings = downloads.filter { it.statusCode() == 8 }

        if (event != DownloadEvent.DOWNLOAD_BLOCK_UPDATED) {
            MainThread.handler.post {
                // Iteration holds the set's lock, so changes made under the same lock cannot
                // happen mid-iteration.
                synchronized(listeners) {
                    listeners.forEach { listener ->
                        listener.onUpdated()
                        if (download != null) {
                            listener.onDownloadUpdated()
                        }
                    }
                }
            }
        }
    }

    @Volatile
    var downloads: List<Download>? = null

    /**
     * Listeners are called in registration order, each once.
     */
    val listeners = LinkedHashSet<DownloadListener>()
}
