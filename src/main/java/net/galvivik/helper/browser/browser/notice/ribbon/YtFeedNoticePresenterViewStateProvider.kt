/*
 * Gives Moxy a new RibbonNoticeViewState each time getViewState is called, so no state object is
 * shared between calls.
 */
package net.galvivik.helper.browser.browser.notice.ribbon

import moxy.MvpView
import moxy.ViewStateProvider
import moxy.viewstate.MvpViewState
import ribbon.RibbonNoticeViewState

open class `YtFeedNoticePresenter$$ViewStateProvider` : ViewStateProvider() {
    override fun getViewState(): MvpViewState<out MvpView> = RibbonNoticeViewState()
}
