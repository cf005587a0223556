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
        viewState.setInDevelopmentVisible(visible = false)
    }

    /** A cloud provider was tapped: show the placeholder screen and log the provider's event. */
    fun openInDevelopment(event: String) {
        viewState.setInDevelopmentVisible(true)
        viewState.openInDevelopment()
        analytics.logEvent(event, emptyMap())
    }

    /** The container is hidden once the child back stack is empty again; it is never shown here. */
    fun onBackStackChanged(entries: Int) {
        if (entries == 0) viewState.setInDevelopmentVisible(false)
    }
}
