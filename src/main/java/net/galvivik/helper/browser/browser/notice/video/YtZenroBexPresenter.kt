/*
 * Moxy presenter for YtZenroBexView with no logic of its own.
 */
package net.galvivik.helper.browser.browser.notice.video

import moxy.MvpPresenter
import app.zenrobex.YtZenroBexView

class YtZenroBexPresenter : MvpPresenter<YtZenroBexView>()
