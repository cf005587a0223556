/*
 * OneExecution keeps a back step from being replayed when the view reattaches.
 */
package app.clouds

import moxy.MvpView
import moxy.viewstate.strategy.alias.OneExecution

interface InDevelopmentView : MvpView {
    @OneExecution
    fun goBack()
}
