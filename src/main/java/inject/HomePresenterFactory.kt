/*
 * Builds a HomePresenter from eight dependencies resolved in the Koin scope plus an optional
 * Bundle from the call parameters. Arguments are named, and several names differ from their types,
 * so the mapping in the constructor call is the one to check when changing it.
 */
package inject

import android.content.ClipboardManager
import android.content.Context
import android.os.Bundle
import android.webkit.CookieManager
import app.ui.dialog.DownloadDialogController
import app.drm.Analytics
import subscription.entrance.GetStateTimerBannerUseCase
import subscription.entrance.IsFirstLaunchTimerBannerUseCase
import feature.HasFeatureUseCase
import net.galvivik.helper.browser.home.HomePresenter
import org.koin.core.parameter.ParametersHolder
import org.koin.core.scope.Scope

class HomePresenterFactory : (Scope, ParametersHolder) -> HomePresenter {
  override fun invoke(scope: Scope,
                      p: ParametersHolder): HomePresenter {
    val t0 = scope.get<Context>()
    val t1 = scope.get<Analytics>()
    val t2 = scope.get<CookieManager>()
    val t3 = scope.get<ClipboardManager>()
    val t4 = scope.get<DownloadDialogController>()
    val t5 = scope.get<HasFeatureUseCase>()
    val t6 = scope.get<GetStateTimerBannerUseCase>()
    val t7 = scope.get<IsFirstLaunchTimerBannerUseCase>()
    // The tab is created without arguments when no link was shared.
    val t8 = p.getOrNull<Bundle>() ?: Bundle()
    // DownloadDialogController goes to subscriptionManager, HasFeatureUseCase to urlRepository,
    // GetStateTimerBannerUseCase to timerRepository and IsFirstLaunchTimerBannerUseCase to
    // bannerRepository.
    return HomePresenter(context = t0, analytics = t1, cookieManager = t2,
        clipboardManager = t3, subscriptionManager = t4, urlRepository = t5,
        timerRepository = t6, bannerRepository = t7, bundle = t8)
  }
}
