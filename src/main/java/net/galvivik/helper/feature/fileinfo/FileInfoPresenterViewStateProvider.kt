/*
 * Gives Moxy a fresh FileInfoViewState each time it asks for this presenter's view state.
 */
package net.galvivik.helper.feature.fileinfo

import fileinfo.FileInfoViewState
import moxy.MvpView
import moxy.ViewStateProvider
import moxy.viewstate.MvpViewState

class `FileInfoPresenter$$ViewStateProvider`(
) : ViewStateProvider() {

    override fun getViewState(): MvpViewState<out MvpView> = FileInfoViewState()
}
