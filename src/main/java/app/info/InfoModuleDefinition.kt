/*
 * Registers the info feature's Koin definitions. The local server, video info API, cookie manager
 * and bookmark API are singles. Use cases, presenters, notice presenters and the URL validator are
 * factories.
 */
package app.info

import api.BookmarkApi
import en.UrlValidator
import inject.BrowserPresenterFactory
import inject.ChooserPresenterFactory
import inject.HomePresenterFactory
import inject.LoginPresenterFactory
import inject.QualityPresenterFactory
import inject.WifiPresenterFactory
import net.galvivik.helper.browser.browser.notice.ribbon.YtFeedNoticePresenter
import net.galvivik.helper.browser.browser.notice.video.YtZenroBexPresenter
import org.koin.core.module.Module

/**
 * single keeps one instance per Koin container, while factory builds a new one on each resolution.
 * The presenter factory objects are created once, when this block runs.
 */
val InfoModuleDefinition: (Module) -> Unit = {
    it.single(definition = LocalServerFactory)
    it.single(definition = VideoInfoApiProvider)
    it.single(definition = CookieManagerProvider)
    it.factory(definition = YoutubeInfoUseCaseFactory)
    it.factory(definition = InstagramInfoUseCaseFactory)
    it.factory(definition = ParseFromSavefromUseCaseFactory)
    // The Browser tab: home page, browser, login page, quality and chooser dialogs, YouTube notices.
    it.factory(definition = HomePresenterFactory())
    it.factory(definition = BrowserPresenterFactory())
    it.factory(definition = LoginPresenterFactory())
    it.factory(definition = QualityPresenterFactory())
    it.factory(definition = ChooserPresenterFactory())
    it.factory(definition = WifiPresenterFactory())
    it.factory { YtFeedNoticePresenter() }
    it.factory { YtZenroBexPresenter() }
    it.factory { UrlValidator() }
    it.single { BookmarkApi() }
}
