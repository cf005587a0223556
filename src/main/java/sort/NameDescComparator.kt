/*
 * Orders FileItem values by name descending, by swapping the compared arguments.
 */
package sort

import app.viewmodel.FileItem
import java.util.Comparator

class NameDescComparator : Comparator<FileItem> {
    override fun compare(item1: FileItem, item2: FileItem): Int = compareValues(item2.name, item1.name)
}
