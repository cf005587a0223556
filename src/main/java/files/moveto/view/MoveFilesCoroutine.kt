/*
 * Moves each selected path into the folder at the top of currentPath by renaming it, then calls
 * FileFormatter.moveInMediaStore for every rename that succeeds. Once all paths are handled, it
 * emits a single Unit so the flow can continue.
 */
package files.moveto.view

import java.io.File
import kotlin.jvm.internal.Ref
import kotlinx.coroutines.flow.FlowCollector
import zalnovel.FileFormatter
import net.galvivik.helper.files.children.allfiles.moveto.FileMoveToPresenter

internal class MoveFilesCoroutine(
    private val presenter: FileMoveToPresenter,
    private val currentPath: ArrayDeque<String>,
    private val moveFile: Ref.ObjectRef<File>
) {
    suspend fun run(collector: FlowCollector<Unit>) {
        presenter.selectedPaths.map {
            val path = File(it)
            if (currentPath.isNotEmpty()) {
                moveFile.element = File(currentPath.last(), path.name)
            }
            // A false renameTo, a SecurityException or a NullPointerException each shows the
            // error, and the loop then goes on to the remaining files.
            try {
                if (path.renameTo(moveFile.element)) {
                    FileFormatter.moveInMediaStore(presenter.context, path.path, moveFile.element)
                } else {
                    presenter.viewState.showMoveError()
                }
            } catch (e: SecurityException) {
                presenter.viewState.showMoveError()
            } catch (e: NullPointerException) {
                presenter.viewState.showMoveError()
            }
        }
        collector.emit(Unit)
    }
}
