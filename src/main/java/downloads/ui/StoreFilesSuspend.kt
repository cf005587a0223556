package downloads.ui

import app.viewmodel.FileItem
import kotlinx.coroutines.flow.FlowCollector
import net.galvivik.helper.feature.files.children.downloads.DownloadsPresenter

// Stores the files, then signals the collector that they can be opened
internal suspend fun FlowCollector<Unit>.storeFiles(presenter: DownloadsPresenter, items: List<FileItem>) {
    presenter.fileSource.setFiles(items)
    // Emits only after store returns, so collectors see the files already stored.
    emit(Unit)
}
