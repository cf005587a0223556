/*
 * Orders FileItem values by size, largest first, by swapping the compared arguments.
 */
package sort

import app.viewmodel.FileItem
import java.util.Comparator

class SizeDescComparator : Comparator<FileItem> {
    override fun compare(item1: FileItem, item2: FileItem): Int = compareValues(item2.size, item1.size)
}
