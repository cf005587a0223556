/*
 * Hands Moxy a fresh DisableAdsViewState whenever it asks for the view state that
 * DisableAdsPresenter sends its commands through.
 */
package net.galvivik.helper.feature.subscription.presentation.disableads

import disableads.ui.DisableAdsViewState
import moxy.MvpView
import moxy.ViewStateProvider
import moxy.viewstate.MvpViewState

open class `DisableAdsPresenter$$ViewStateProvider` : ViewStateProvider() {
    override fun getViewState(): MvpViewState<out MvpView> {
        return DisableAdsViewState()
    }
}
