/*
 * Ends a delete click by clearing the view's deleting state.
 */
package delete

import net.galvivik.helper.feature.delete.DeleteFilePresenter

suspend fun DeleteFilePresenter.clickDeleteEnd() {
    viewState.setDeleting(isDeleting = false)
}
