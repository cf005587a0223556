/*
 * Declares the commands the file-info screen accepts. Each one is AddToEndSingle, so Moxy's view
 * state keeps only the latest call of each command and replays it to a reattached view, for
 * example after rotation.
 */
package fileinfo

import moxy.MvpView
import moxy.viewstate.strategy.alias.AddToEndSingle

interface FileInfoView : MvpView {

    @AddToEndSingle
    fun showFileInfo(
        extension: String,
        path: String,
        date: String,
        weight: String,
        duration: String,
        size: String,
        placeholder: Int
    )

    @AddToEndSingle
    fun setDurationVisible(visible: Boolean)

    @AddToEndSingle
    fun showDownloadPath(downloadPath: String)
    @AddToEndSingle
    fun setSizeVisible(visible: Boolean)
}
