/*
 * Orders FileItem values by size, smallest first; SortHelper uses it for folders.
 */
package sort

import app.viewmodel.FileItem
import java.util.Comparator

class SizeAscComparator : Comparator<FileItem> {
    override fun compare(item1: FileItem, item2: FileItem): Int = compareValues(item1.size, item2.size)
}
