/*
 * Holds the image list shown by ImageViewerActivity, which reads and edits uris directly. It also
 * tells the view whether the delete item is visible.
 */
package net.galvivik.helper.feature.imageviewer

import android.os.Bundle
import app.viewmodel.FileListHolder
import imageviewer.ImageViewerView
import moxy.MvpPresenter

class ImageViewerPresenter(
    private val repository: FileListHolder,
    args: Bundle,
) : MvpPresenter<ImageViewerView>() {
    val uris: ArrayList<String> = arrayListOf()
    private val hideDeleteButton = args.getBoolean("argument_hide_delete_button", false)

    /**
     * Appends the given paths, using the paths of repository.entries only when none are given,
     * then sends the whole list to the view.
     */
    fun loadImages(filePaths: List<String>) {
        uris.addAll(filePaths)
        if (filePaths.isEmpty()) {
            uris.addAll(repository.entries.map { it.path })
        }
        viewState.showUris(uris)
    }

    override fun onFirstViewAttach() {
        viewState.showLoading(hideDeleteButton)
    }
}
