/*
 * Builds a SupportPresenter from four scope dependencies passed by name. LazyTextHolder, a type
 * HelperFactory can build, goes to clipboardText, and DownloadDialogController goes to
 * stateRepository.
 */
package inject

import android.content.ClipboardManager
import android.content.Context
import app.ui.dialog.DownloadDialogController
import net.galvivik.helper.browser.settings.support.SupportPresenter
import org.koin.core.parameter.ParametersHolder
import org.koin.core.scope.Scope
import app.settings.view.LazyTextHolder

class SupportPresenterFactory : (Scope, ParametersHolder) -> SupportPresenter {
  override fun invoke(scope: Scope,
                      p: ParametersHolder): SupportPresenter {
    val t0 = scope.get<Context>()
    val t1 = scope.get<ClipboardManager>()
    val t2 = scope.get<LazyTextHolder>()
    val t3 = scope.get<DownloadDialogController>()
    return SupportPresenter(context = t0, clipboardManager = t1, clipboardText =
        t2, stateRepository = t3)
  }
}
