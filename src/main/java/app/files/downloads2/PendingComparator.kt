/*
 * Orders pending downloads by ascending sortKey, using compareValues.
 */
package app.files.downloads2

import download.DownloadItem

class PendingComparator : Comparator<DownloadItem> {
    override fun compare(a: DownloadItem, b: DownloadItem): Int = compareValues(a.sortKey, b.sortKey)
}
