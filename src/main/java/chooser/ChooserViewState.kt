/*
 * Implements ChooserView's annotations by hand: keep() for the title and list, once() for loading
 * and content.
 */
package chooser

import app.content.Content
import app.viewstate.CommandViewState

/** Moxy view state of the chooser dialog. */
class ChooserViewState : CommandViewState<ChooserView>(), ChooserView {
    override fun setTitle(title: String) = keep("setTitle") { it.setTitle(title) }
    override fun setItems(items: List<Any>) = keep("setItems") { it.setItems(items) }
    /**
     * If no view is attached the command is queued, so the dismiss still happens later.
     */
    override fun showLoading() = once("showLoading") { it.showLoading() }
    override fun showContent(content: Content) = once("showContent") { it.showContent(content) }
}
