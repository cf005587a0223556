/*
 * Toggles one file's selection in the presenter's shared selectedFiles set, and can also select
 * every file. It then rebuilds the full item list and emits it for redrawing.
 */
package app.allfiles

import kotlinx.coroutines.flow.FlowCollector
import net.galvivik.helper.files.children.allfiles.BaseFilesPresenter

class SelectedLayoutUpdate(
    private val presenter: BaseFilesPresenter,
    private val position: Int,
    private val selectAll: Boolean,
) {
    suspend operator fun invoke(collector: FlowCollector<List<Any>>) {
        // An out-of-range position, such as -1, gives null, so only selectAll changes the set.
        val item = presenter.files.filterIndexed { itemIndex, item -> itemIndex == position }.getOrNull(0)
        val selectedFiles = presenter.selectedFiles

        item?.let {
            if (it.path in selectedFiles) {
                selectedFiles.remove(it.path)
            } else {
                selectedFiles.add(it.path)
            }
        }

        val items = presenter.files.map { fileItem ->
            if (selectAll) {
                // Paths are added before createItem runs, so each item is built already marked as
                // selected.
                selectedFiles.add(fileItem.path)
            }
            presenter.createItem(fileItem)
        }
        collector.emit(items)
    }
}
