/*
 * Gives Moxy a fresh DeleteFileViewState each time it asks for this presenter's view state.
 */
package net.galvivik.helper.feature.delete

import delete.DeleteFileViewState
import moxy.MvpView
import moxy.ViewStateProvider
import moxy.viewstate.MvpViewState

class `DeleteFilePresenter$$ViewStateProvider`(
) : ViewStateProvider() {

    override fun getViewState(): MvpViewState<out MvpView> = DeleteFileViewState()
}
