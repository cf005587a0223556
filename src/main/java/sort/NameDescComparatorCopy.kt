/*
 * Orders FileItem values by name descending, by swapped arguments; applied to non-folder files.
 */
package sort

import app.viewmodel.FileItem
import java.util.Comparator

class NameDescComparatorCopy : Comparator<FileItem> {
    override fun compare(item1: FileItem, item2: FileItem): Int = compareValues(item2.name, item1.name)
}
