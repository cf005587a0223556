/*
 * Builds a SettingsPresenter from Analytics, DownloadDialogController and Storage resolved in the
 * Koin scope. The Storage instance goes to pathSettings, as it does in
 * ChangeDownloadPathPresenterFactory.
 */
package inject

import app.ui.dialog.DownloadDialogController
import app.drm.Analytics
import net.galvivik.helper.browser.settings.SettingsPresenter
import org.koin.core.parameter.ParametersHolder
import org.koin.core.scope.Scope
import storage.Storage

class SettingsPresenterFactory2 :
  (Scope, ParametersHolder) -> SettingsPresenter {
  override fun invoke(scope: Scope,
                      p: ParametersHolder): SettingsPresenter {
    val t1 = scope.get<Analytics>()
    val t2 = scope.get<DownloadDialogController>()
    val t3 = scope.get<Storage>()
    // The DownloadDialogController resolved above goes to the parameter named stateRepository.
    return SettingsPresenter(analytics = t1, stateRepository = t2, pathSettings = t3)
  }
}
