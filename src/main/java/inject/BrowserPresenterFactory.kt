/*
 * Builds a BrowserPresenter from ten dependencies resolved in the given Koin scope, each by its
 * type. CookieManager is taken from the scope like the rest, so whatever definition the scope
 * holds for it is what the presenter receives.
 */
package inject

import app.ads.Advertising
import android.webkit.CookieManager
import app.drm.Analytics
import app.info.LocalWebViewClient
import app.info.VideoInfoApi
import net.galvivik.helper.browser.browser.BrowserPresenter
import net.galvivik.helper.lib.content.usecases.GetInfoFromInstagramUseCase
import net.galvivik.helper.lib.content.usecases.GetInfoFromYoutubeUseCase
import net.galvivik.helper.lib.content.usecases.ParseFromSavefromUseCase
import org.koin.core.parameter.ParametersHolder
import org.koin.core.scope.Scope
import en.UrlValidator
import app.calnenor.GetYtCalneNorUseCase

class BrowserPresenterFactory : (Scope, ParametersHolder) -> BrowserPresenter {
  override fun invoke(scope: Scope,
                      p: ParametersHolder): BrowserPresenter {
    val t0 = scope.get<VideoInfoApi>()
    val t1 = scope.get<LocalWebViewClient>()
    val t2 = scope.get<Analytics>()
    val t3 = scope.get<CookieManager>()
    val t4 = scope.get<UrlValidator>()
    val t5 = scope.get<GetInfoFromYoutubeUseCase>()
    val t6 = scope.get<GetInfoFromInstagramUseCase>()
    val t7 = scope.get<ParseFromSavefromUseCase>()
    val t8 = scope.get<GetYtCalneNorUseCase>()
    val t9 = scope.get<Advertising>()
    // The arguments are positional, so reordering the t0 to t9 declarations without reordering
    // this call would hand values to the wrong constructor parameters.
    return BrowserPresenter(t0, t1, t2, t3, t4, t5, t6, t7, t8, t9)
  }
}
