/*
 * A Moxy view contract whose only command closes the screen.
 */
package removeduplicates.ui

import moxy.MvpView
import moxy.viewstate.strategy.alias.OneExecution

interface DuplicatesInDevelopmentView : MvpView {

    /**
     * OneExecution means a reattached view does not receive this command again.
     */
    @OneExecution
    fun closeScreen()
}
