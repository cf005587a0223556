/*
 * Gives Moxy a NordeZoViewState whenever getViewState is called, exposed as an MvpViewState for
 * any MvpView subtype.
 */
package net.galvivik.helper.feature.subscription.presentation.experiments.entrance

import app.nordezo.NordeZoViewState
import moxy.MvpView
import moxy.ViewStateProvider
import moxy.viewstate.MvpViewState

open class `NordeZoPresenter$$ViewStateProvider` : ViewStateProvider() {

    override fun getViewState(): MvpViewState<out MvpView> = NordeZoViewState()
}
