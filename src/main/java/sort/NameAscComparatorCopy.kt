/*
 * Orders FileItem values by name ascending; SortHelper uses it for non-folder files.
 */
package sort

import app.viewmodel.FileItem
import java.util.Comparator

class NameAscComparatorCopy : Comparator<FileItem> {
    override fun compare(item1: FileItem, item2: FileItem): Int = compareValues(item1.name, item2.name)
}
