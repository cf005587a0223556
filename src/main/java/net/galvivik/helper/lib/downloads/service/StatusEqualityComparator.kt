/*
 * Treats two states as the same when status and id match, so size and remaining-time changes are
 * ignored.
 */
package net.galvivik.helper.lib.downloads.service

internal object StatusEqualityComparator : Function2<DownloadsManager.DownloadState, DownloadsManager.DownloadState, Boolean> {

    override fun invoke(old: DownloadsManager.DownloadState, new: DownloadsManager.DownloadState): Boolean {
        return old.status == new.status
                && old.id == new.id
    }

}
