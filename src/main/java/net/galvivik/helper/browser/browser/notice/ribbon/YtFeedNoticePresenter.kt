/*
 * Moxy presenter for RibbonNoticeView with no logic of its own.
 */
package net.galvivik.helper.browser.browser.notice.ribbon

import moxy.MvpPresenter
import app.ribbon.RibbonNoticeView

class YtFeedNoticePresenter : MvpPresenter<RibbonNoticeView>()
