/*
 * Orders FileItem values by size, largest first, by swapped arguments; applied to non-folder
 * files.
 */
package sort

import app.viewmodel.FileItem
import java.util.Comparator

class SizeDescComparatorCopy : Comparator<FileItem> {
    override fun compare(item1: FileItem, item2: FileItem): Int = compareValues(item2.size, item1.size)
}
