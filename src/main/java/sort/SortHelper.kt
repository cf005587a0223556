/*
 * Orders file lists by a SortType in two ways. sortFoldersFirst splits the input into folders and
 * other files by FileTypes.isFolder on the extension, sorts each group with the matching
 * comparator and joins them. sortAll sorts the whole list in one pass, so folders and files
 * interleave. Descending orders swap the arguments to compareValues rather than reversing a list.
 */
package sort

import app.viewmodel.FileItem
import zalnovel.FileTypes

object SortHelper {

// Sorts folders and other files separately and joins the two sorted lists.
fun sortFoldersFirst(filesList: List<FileItem>, sortType: SortType): List<FileItem> {
    // Partitioning keeps each group in its input order, which is the order ties fall back to after
    // sorting.
    val folders = arrayListOf<FileItem>()
    val files = arrayListOf<FileItem>()
    for (file in filesList) {
        if (FileTypes.isFolder(file.extension)) {
            folders.add(file)
        } else {
            files.add(file)
        }
    }
    // Folders come first, then non-folder files. sortedWith is stable, so ties keep input order;
    // empty input gives an empty list.
    return when (sortType) {
        // Example for NAME: folders b, a and files c, a give a, b, a, c, so every folder stays
        // ahead of every file even when a file name sorts earlier.
        SortType.NAME -> folders.sortedWith(NameAscComparator()) + files.sortedWith(NameAscComparatorCopy())
        SortType.DATE -> folders.sortedWith(DateAscComparator()) + files.sortedWith(DateAscComparatorCopy())
        SortType.SIZE -> folders.sortedWith(SizeAscComparator()) + files.sortedWith(SizeAscComparatorCopy())
        // Swapping the arguments keeps items with equal keys in input order; they are not reversed
        // as they would be by reversing an ascending result.
        SortType.NAME_DESC -> folders.sortedWith(NameDescComparator()) + files.sortedWith(NameDescComparatorCopy())
        SortType.DATE_DESC -> folders.sortedWith(DateDescComparator()) + files.sortedWith(DateDescComparatorCopy())
        SortType.SIZE_DESC -> folders.sortedWith(SizeDescComparator()) + files.sortedWith(SizeDescComparatorCopy())
    }
}

/**
 * No folder test is made here, so folders and files mix by key alone; a new list is returned and
 * the input is left as it was.
 */
fun sortAll(filesList: List<FileItem>, sortType: SortType): List<FileItem> =
    when (sortType) {
        SortType.NAME -> filesList.sortedWith { item1, item2 -> compareValues(item1.name, item2.name) }
        SortType.DATE -> filesList.sortedWith { item1, item2 -> compareValues(item1.date, item2.date) }
        SortType.SIZE -> filesList.sortedWith { item1, item2 -> compareValues(item1.size, item2.size) }
        SortType.NAME_DESC -> filesList.sortedWith { item1, item2 -> compareValues(item2.name, item1.name) }
        SortType.DATE_DESC -> filesList.sortedWith { item1, item2 -> compareValues(item2.date, item1.date) }
        SortType.SIZE_DESC -> filesList.sortedWith { item1, item2 -> compareValues(item2.size, item1.size) }
    }
}
