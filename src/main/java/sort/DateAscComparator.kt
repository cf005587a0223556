/*
 * Orders FileItem values by date, smallest first; SortHelper uses it for folders.
 */
package sort

import app.viewmodel.FileItem
import java.util.Comparator

class DateAscComparator : Comparator<FileItem> {
    override fun compare(item1: FileItem, item2: FileItem): Int = compareValues(item1.date, item2.date)
}
