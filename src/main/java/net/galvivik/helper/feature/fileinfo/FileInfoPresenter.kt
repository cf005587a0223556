/*
 * Shows file details passed in its arguments. First attach reads them, hands them all to the view,
 * hides the duration and size rows when those are empty and logs the file format;
 * onDownloadDirClicked shows the stored path.
 */
package net.galvivik.helper.feature.fileinfo

import android.os.Bundle
import app.drm.Analytics
import fileinfo.FileInfoView
import moxy.MvpPresenter

class FileInfoPresenter(
    private val arguments: Bundle,
    private val analytics: Analytics
) : MvpPresenter<FileInfoView>() {

    /**
     * Kept as a field because onDownloadDirClicked needs it after attach.
     */
    private val path = arguments.getString("argument_path").orEmpty()

    override fun onFirstViewAttach() {
        val extension = arguments.getString("argument_extension").orEmpty()
        val date = arguments.getString("argument_date").orEmpty()
        val weight = arguments.getString("argument_weight").orEmpty()
        val duration = arguments.getString("argument_duration").orEmpty()
        val size = arguments.getString("argument_size").orEmpty()
        // Missing strings become empty and a missing image id reads as 0.
        val image = arguments.getInt("argument_image", 0)

        viewState.showFileInfo(extension, path, date, weight, duration, size, image)
        viewState.setDurationVisible(visible = duration.isNotEmpty())
        viewState.setSizeVisible(visible = size.isNotEmpty())
        analytics.logEvent("files_info", mapOf("file_format" to extension))
    }

    fun onDownloadDirClicked() = viewState.showDownloadPath(path)
}
