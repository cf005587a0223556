package app.downloads.filter

import download.DownloadItem

class ComparatorByKey1 : Comparator<DownloadItem> {
    /**
     * Orders by sortKey. Sorts the PENDING group.
     */
    override fun compare(a: DownloadItem, b: DownloadItem): Int {
        return compareValues(a.sortKey, b.sortKey)
    }
}
