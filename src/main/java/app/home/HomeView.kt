/*
 * Declares the commands the home presenter sends to its screen through Moxy. OneExecution commands
 * run once and are not replayed when a view reattaches. AddToEndSingle commands keep only their
 * latest call in the view-state queue, so the search clearing, downloads badge, banner hiding,
 * banner text and timer visibility are restored on reattach.
 */
package app.home

import androidx.fragment.app.FragmentManager
import moxy.MvpView
import moxy.viewstate.strategy.alias.AddToEndSingle
import moxy.viewstate.strategy.alias.OneExecution

interface HomeView : MvpView {
    @OneExecution
    fun showMessage(message: String)

    @OneExecution
    fun hideProgress()

    @OneExecution
    fun showTitle(title: String)

    @AddToEndSingle
    fun clearSearch()

    @OneExecution
    fun showSearch()

    @OneExecution
    fun openBrowserTab()

    @OneExecution
    fun resetBrowserTab()

    @OneExecution
    fun scrollToTop()

    @OneExecution
    fun openDownloads()

    @AddToEndSingle
    fun setDownloadsBadge(active: Boolean)

    @OneExecution
    fun  openUrl(url: String)

    @OneExecution
    fun showKeyboard()

    @OneExecution
    fun showOfferBanner()

    @AddToEndSingle
    fun hideOfferBanner()

    @AddToEndSingle
    fun setBannerText(html: String, isProBanner: Boolean)

    @OneExecution
    fun showTimerText(text: String)

    @AddToEndSingle
    fun setTimerVisible(visible: Boolean)

    @OneExecution
    fun withFragmentManager(block: (fm: FragmentManager) -> Unit)
}
