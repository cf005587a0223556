package net.galvivik.helper.feature.clouds

import app.clouds.CloudsView
import app.drm.Analytics
import moxy.MvpPresenter

class CloudsPresenter(
    private val analytics: Analytics,
) : MvpPresenter<CloudsView>() {

    /**
     * Hides the in-development notice when the view first attaches.
     */
    override fun onFirstViewAttach() {
        viewState.setInDevelopmentVisible(isVisible = false)
    }
}
