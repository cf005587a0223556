/*
 * Screen commands for the clouds presenter: the last visibility state is replayed on reattach,
 * while navigation runs once.
 */
package app.clouds

import moxy.MvpView
import moxy.viewstate.strategy.alias.AddToEndSingle
import moxy.viewstate.strategy.alias.OneExecution

interface CloudsView : MvpView {
    @AddToEndSingle
    fun setInDevelopmentVisible(visible: Boolean)

    @OneExecution
    fun openInDevelopment()
}
