/*
 * Builds a ChangeDownloadPathPresenter from Context, Analytics and Storage taken from the Koin
 * scope. Arguments are named, and the Storage instance goes to the parameter called pathSettings.
 */
package inject

import android.content.Context
import app.drm.Analytics
import net.galvivik.helper.browser.settings.download_path.ChangeDownloadPathPresenter
import org.koin.core.parameter.ParametersHolder
import org.koin.core.scope.Scope
import storage.Storage

class ChangeDownloadPathPresenterFactory :
  (Scope, ParametersHolder) -> ChangeDownloadPathPresenter {
  override fun invoke(scope: Scope,
                      p: ParametersHolder): ChangeDownloadPathPresenter {
    val t0 = scope.get<Context>()
    val t1 = scope.get<Analytics>()
    val t2 = scope.get<Storage>()
    return ChangeDownloadPathPresenter(context = t0, analytics = t1, pathSettings = t2)
  }
}
