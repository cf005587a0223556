/*
 * Reads the file's name, path, extension, list position and tab index from the dialog arguments.
 * On first attach it configures the menu: share is hidden for extensions that FileTypes disables,
 * and convert is shown only when the tab index is 1.
 */
package net.galvivik.helper.files.dialogs.menu

import app.drm.Analytics
import android.os.Bundle
import app.files.menu.FilesMenuView
import zalnovel.FileTypes
import moxy.MvpPresenter

class FilesMenuPresenter(
    bundle: Bundle,
    val analytics: Analytics
) : MvpPresenter<FilesMenuView>() {
    val fileName = bundle.getString("argument_name").orEmpty()
    val filePath = bundle.getString("argument_path").orEmpty()
    val fileExtension = bundle.getString("argument_extension").orEmpty()
    val position = bundle.getInt("argument_position")
    val tabIndex = bundle.getInt("argument_tab_index")

    override fun onFirstViewAttach() {
        if (FileTypes.isShareDisabled(fileExtension)) {
            viewState.hideShare()
        }
        viewState.setConvertVisible(tabIndex == 1)
    }
}
