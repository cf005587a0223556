package app.allfiles

import kotlinx.coroutines.flow.FlowCollector
import net.galvivik.helper.files.children.allfiles.BaseFilesPresenter
import app.viewmodel.FileItem

class StoreFilesCoroutine(private val presenter: BaseFilesPresenter, private val files: List<FileItem>) {
    suspend fun run(flow: FlowCollector<Unit>) {
        // Unit is emitted only after setFiles returns; if it throws, nothing is emitted.
        presenter.fileSource.setFiles(files)
        flow.emit(Unit)
    }
}
