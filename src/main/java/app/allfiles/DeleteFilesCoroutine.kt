/*
 * Removes every item whose path is in paths from the presenter's files list in place, then emits
 * that same list object to the collector.
 */
package app.allfiles

import kotlinx.coroutines.flow.FlowCollector
import net.galvivik.helper.files.children.allfiles.BaseFilesPresenter
import app.viewmodel.FileItem

class DeleteFilesCoroutine(private val presenter: BaseFilesPresenter, private val paths: List<String>) {
    suspend fun emitRemaining(flow: FlowCollector<MutableList<FileItem>>) {
        val items = presenter.files
        val filtered = items.filter { it.path in paths }
        items.removeAll(filtered)
        flow.emit(items)
    }
}
