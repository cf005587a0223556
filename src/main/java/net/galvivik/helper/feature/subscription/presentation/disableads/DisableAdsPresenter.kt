package net.galvivik.helper.feature.subscription.presentation.disableads

import app.drm.Analytics
import disableads.ui.DisableAdsView
import moxy.MvpPresenter

class DisableAdsPresenter(
    private val billingInteractor: Analytics
) : MvpPresenter<DisableAdsView>()
