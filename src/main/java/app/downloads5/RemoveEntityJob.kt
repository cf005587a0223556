package app.downloads5

import net.galvivik.helper.lib.downloads.service.DownloadsManager

/** Runs the downloader's removal for the download with the given id */
internal class RemoveEntityJob(
    private val manager: DownloadsManager,
    private val id: Long,
) {
    /**
     * Returns whatever the downloader's remove gives for this id.
     */
    operator fun invoke() = manager.repository.remove(id)
}
