package net.galvivik.helper.feature.subscription.presentation.disableads

import app.drm.Analytics
import disableads.ui.DisableAdsView
import moxy.MvpPresenter

/** The "disable ads" offer shown after an interstitial: sign in, buy, or go on with ads. */
class DisableAdsPresenter(
    private val billingInteractor: Analytics
) : MvpPresenter<DisableAdsView>() {

    fun signInClick() {
        viewState.showThanksDialog()
        viewState.close()
    }

    fun disableAdsClick() {
        viewState.showPrices("subscription_disable_ads_click")
        viewState.close()
    }

    fun continueWithAdsClick() = viewState.close()
}
