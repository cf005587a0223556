/*
 * Orders FileItem values by date, largest first, by swapping the compared arguments.
 */
package sort

import app.viewmodel.FileItem
import java.util.Comparator

class DateDescComparator : Comparator<FileItem> {
    override fun compare(item1: FileItem, item2: FileItem): Int = compareValues(item2.date, item1.date)
}
