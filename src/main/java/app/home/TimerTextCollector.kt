/*
 * Returns a collector that shows each emitted timer string on the view.
 */
package app.home

import net.galvivik.helper.browser.home.HomePresenter

inline fun TimerTextCollector(presenter: HomePresenter): suspend (String) -> Unit =
    { presenter.viewState.showTimerText(it) }
