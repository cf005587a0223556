/*
 * Leaves selection mode, emptying selectedFiles if it was on, then always refreshes the toolbar
 * and the layout, in that order.
 */
package app.allfiles

import net.galvivik.helper.files.children.allfiles.BaseFilesPresenter

class ClearSelectionCoroutine(private val presenter: BaseFilesPresenter) {
    fun run() {
        if (presenter.selectMode) {
            presenter.selectMode = false
            presenter.selectedFiles.clear()
            presenter.updateToolbar()
        } else presenter.updateToolbar()
        presenter.updateLayoutByType()
    }
}
