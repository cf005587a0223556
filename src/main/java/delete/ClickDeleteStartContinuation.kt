/*
 * Starts a delete click by setting the view's deleting state.
 */
package delete

import net.galvivik.helper.feature.delete.DeleteFilePresenter

suspend fun DeleteFilePresenter.clickDeleteStart() {
    viewState.setDeleting(isDeleting = true)
}
