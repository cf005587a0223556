/*
 * Forwards a mapped item list and its list-or-grid flag to the view, together with the row
 * position fixed at construction.
 */
package files.moveto.view

import net.galvivik.helper.files.children.allfiles.moveto.FileMoveToPresenter

internal class ShowLayoutCoroutine(
    private val presenter: FileMoveToPresenter,
    private val position: Int
) {
    suspend fun run(pair: Pair<List<Any>, Boolean>) {
        presenter.viewState.showItems(position, pair.first, pair.second)
    }
}
