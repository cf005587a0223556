/*
 * On the first view attach, logs the entrance_offer_showed event with no parameters and runs the
 * flow from subscriptionSettings.execute(true) in presenterScope, which cancels it when the
 * presenter is destroyed.
 */
package net.galvivik.helper.feature.subscription.presentation.experiments.entrance

import app.drm.Analytics
import app.nordezo.NordeZoView
import kotlinx.coroutines.flow.launchIn
import moxy.MvpPresenter
import moxy.presenterScope
import subscription.entrance.SetStateTimerBannerUseCase

class NordeZoPresenter(
    private val subscriptionSettings: SetStateTimerBannerUseCase,
    private val analytics: Analytics
) : MvpPresenter<NordeZoView>() {

    override fun onFirstViewAttach() {
        super.onFirstViewAttach()

        analytics.logEvent("entrance_offer_showed", emptyMap())

        subscriptionSettings.execute(true)
            .launchIn(presenterScope)
    }
}
