package ribbon

import app.ribbon.RibbonNoticeView
import app.viewstate.CommandViewState

/** Moxy view state of the YouTube feed notice. */
class RibbonNoticeViewState : CommandViewState<RibbonNoticeView>(), RibbonNoticeView {
    override fun dismissNotice() = once("dismissNotice") { it.dismissNotice() }
}
