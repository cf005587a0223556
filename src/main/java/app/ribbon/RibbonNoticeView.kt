/*
 * Moxy view whose dismissNotice command runs once and is not replayed on reattach.
 */
package app.ribbon

import moxy.MvpView
import moxy.viewstate.strategy.alias.OneExecution

interface RibbonNoticeView : MvpView {
	@OneExecution
	fun dismissNotice()
}
