package app.downloads.filter

import download.DownloadItem

class ComparatorByKey2 : Comparator<DownloadItem> {
    /**
     * Orders by sortKey. Sorts the PAUSED group.
     */
    override fun compare(a: DownloadItem, b: DownloadItem): Int {
        return compareValues(a.sortKey, b.sortKey)
    }
}
