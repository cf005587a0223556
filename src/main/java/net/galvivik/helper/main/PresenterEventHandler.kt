/*
 * Maps incoming events onto MainPresenter. A DeleteEvent runs the delete use case in the
 * presenter's scope, and the other handled events update the view state. Any other event type
 * falls through the when with no effect.
 */
package net.galvivik.helper.main

import app.events.ShowFilesViewerEvent
import com.example.savefromNew.R
import kotlinx.coroutines.flow.launchIn
import moxy.presenterScope
import navigation.NavigationEvent
import navigation.OpenBrowserEvent
import selection.DeleteEvent
import selection.SelectionModeEvent

class PresenterEventHandler(
    private val presenter: MainPresenter
) : (Any) -> Unit {

    /**
     * Delete ids are deduplicated with toSet. SelectionModeEvent passes the inverse of enabled, so
     * turning selection on sends false.
     */
    override fun invoke(event: Any) {
        when (event) {
            is DeleteEvent -> presenter.itemActionHandler.invoke(event.ids.toSet()).launchIn(presenter.presenterScope)

            is SelectionModeEvent -> presenter.viewState.animateNavigationBar(!event.enabled)

            is NavigationEvent -> presenter.viewState.setSelectedNavItem(event.value)

            is OpenBrowserEvent -> presenter.viewState.setSelectedNavItem(R.id.navigation_browser)

            is ShowFilesViewerEvent -> presenter.viewState.showMediaPlayerById(event.position)
        }
    }
}
