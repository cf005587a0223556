package app.downloads.filter

import serialization.d0_2
import download.DownloadItem

class ComparatorByKey2 : Comparator<DownloadItem> {
    /**
     * Orders by sortKey through d0_2.k. Sorts the PAUSED group.
     */
    override fun compare(a: DownloadItem, b: DownloadItem): Int {
        return d0_2.k(a.sortKey, b.sortKey)
    }
}
