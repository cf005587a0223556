/*
 * Completion handler for the timer flow; it hides the timer whether the flow ended normally or
 * with an error.
 */
package app.home

import kotlinx.coroutines.flow.FlowCollector
import net.galvivik.helper.browser.home.HomePresenter

inline fun TimerFinishHandler(presenter: HomePresenter): suspend FlowCollector<String>.(Throwable?) -> Unit =
    { presenter.viewState.setTimerVisible(false) }
