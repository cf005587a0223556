/*
 * Presenter for a file's action menu: it reads the file's name, path, extension, list position and
 * tab index from the extras, using an empty string or 0 when a key is missing, and trims the menu
 * once.
 */
package net.galvivik.helper.feature.files.menu

import app.drm.Analytics
import android.os.Bundle
import zalnovel.FileTypes
import files.menu.FilesMenuView
import moxy.MvpPresenter

class FilesMenuPresenter(
    extras: Bundle,
    val filesInteractor: Analytics,
) : MvpPresenter<FilesMenuView>() {
    val name = extras.getString("argument_name").orEmpty()
    val path = extras.getString("argument_path").orEmpty()
    val extension = extras.getString("argument_extension").orEmpty()
    val position = extras.getInt("argument_position", 0)
    val tabIndex = extras.getInt("argument_tab_index", 0)

    /**
     * Runs once, when the first view attaches. Share is hidden when FileTypes.isShareDisabled
     * matches the extension. For example, tabIndex 1 shows convert and keeps select, while
     * tabIndex 0 hides both convert and select.
     */
    override fun onFirstViewAttach() {
        if (FileTypes.isShareDisabled(extension)) {
            viewState.hideShare()
        }
        viewState.setConvertVisible(tabIndex == 1)
        if (tabIndex == 0) {
            viewState.hideSelect()
        }
    }
}
