/*
 * Last step of a move: reports the top of the path deque to the view as the destination, then asks
 * the view to close.
 */
package files.moveto.view

import net.galvivik.helper.files.children.allfiles.moveto.FileMoveToPresenter

internal class ReportMoveResultCoroutine(
    private val presenter: FileMoveToPresenter,
    private val currentPath: ArrayDeque<String>
) {
    suspend fun run() {
        presenter.viewState.showFileMoved(currentPath.last())
        presenter.viewState.close()
    }
}
