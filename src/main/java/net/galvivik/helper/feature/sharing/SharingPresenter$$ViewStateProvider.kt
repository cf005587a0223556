/*
 * Supplies a new SharingViewState whenever Moxy asks for the sharing presenter's view state.
 */
package net.galvivik.helper.feature.sharing

import moxy.ViewStateProvider
import moxy.viewstate.MvpViewState
import sharing.SharingViewState

class `SharingPresenter$$ViewStateProvider` : ViewStateProvider() {
    override fun getViewState(): MvpViewState<*> = SharingViewState()
}
