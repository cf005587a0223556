/*
 * View contract of the chooser dialog. Title and items are replayed to a recreated view; loading
 * and content run once.
 */
package chooser

import app.content.Content
import moxy.MvpView
import moxy.viewstate.strategy.alias.AddToEndSingle
import moxy.viewstate.strategy.alias.OneExecution

interface ChooserView : MvpView {
    @AddToEndSingle
    fun setTitle(title: String)

    @AddToEndSingle
    fun setItems(items: List<Any>)

    @OneExecution
    fun showLoading()

    @OneExecution
    fun showContent(content: Content)
}
