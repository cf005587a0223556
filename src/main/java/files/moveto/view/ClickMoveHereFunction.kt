/*
 * When the presenter is changing the download path, observes the downloads directory for the top
 * of the path deque and maps each emission to Unit; otherwise it emits one Unit at once.
 */
package files.moveto.view

import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.flowOf
import kotlinx.coroutines.flow.map
import net.galvivik.helper.files.children.allfiles.moveto.FileMoveToPresenter

internal class ClickMoveHereFunction(
    private val presenter: FileMoveToPresenter,
    private val currentPath: ArrayDeque<String>
) {
    operator fun invoke(unit: Unit): Flow<Unit> {
        return if (presenter.isChangeDownloadPath) {
            presenter.fileProvider.observeDownloadsDir(currentPath.last()).map { }
        } else {
            flowOf(Unit)
        }
    }
}
