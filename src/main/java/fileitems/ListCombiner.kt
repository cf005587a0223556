/*
 * Joins three file-item lists into one new list in argument order, keeping duplicates and each
 * list's inner order.
 */
package fileitems

import app.viewmodel.FileItem

object ListCombiner : (List<FileItem>, List<FileItem>, List<FileItem>) -> List<FileItem> {
    override fun invoke(
        first: List<FileItem>,
        second: List<FileItem>,
        third: List<FileItem>
    ): List<FileItem> {
        return first + second + third
    }
}
