/*
 * Moxy view state of the file-info screen. Every command is kept, so a re-attached view gets the
 * last info, path and visibility flags again.
 */
package fileinfo

import moxy.MvpView
import moxy.viewstate.strategy.alias.AddToEndSingle
import app.viewstate.CommandViewState

class FileInfoViewState : CommandViewState<FileInfoView>(), FileInfoView {
    /**
     * Carries all the shown fields in one command, so they are replayed together.
     */
    override fun showFileInfo(extension: String, path: String, date: String, weight: String, duration: String, size: String, placeholder: Int) = keep("showFileInfo") { it.showFileInfo(extension, path, date, weight, duration, size, placeholder) }
    override fun setDurationVisible(visible: Boolean) = keep("setDurationVisible") { it.setDurationVisible(visible) }
    override fun showDownloadPath(downloadPath: String) = keep("showDownloadPath") { it.showDownloadPath(downloadPath) }
    override fun setSizeVisible(visible: Boolean) = keep("setSizeVisible") { it.setSizeVisible(visible) }
}
