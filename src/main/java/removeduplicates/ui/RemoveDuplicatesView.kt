/*
 * A Moxy view for the two-page screen. closeScreen runs once, while a reattached view receives the
 * two AddToEndSingle page commands again.
 */
package removeduplicates.ui

import moxy.MvpView
import moxy.viewstate.strategy.alias.AddToEndSingle
import moxy.viewstate.strategy.alias.OneExecution

interface RemoveDuplicatesView : MvpView {

    @OneExecution
    fun closeScreen()
    
    @AddToEndSingle
    fun setupViews()
    
    @AddToEndSingle
    fun showSecondPage()
}
