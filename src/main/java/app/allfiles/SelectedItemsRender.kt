package app.allfiles

import net.galvivik.helper.files.children.allfiles.BaseFilesPresenter

class SelectedItemsRender(
    private val items: List<Any>,
    private val presenter: BaseFilesPresenter,
    private val position: Int,
) {
    fun render() {
        // The single-file branch calls first(), so items must not be empty; with no position
        // (select all) the whole list is redrawn.
        if (items.size > 1 || position < 0) {
            presenter.getViewState().showSelectedFiles(position, items, presenter.selectMode)
        } else {
            presenter.getViewState().showSingleFile(position, items.first(), presenter.selectMode)
        }
        presenter.updateToolbar()
    }
}
