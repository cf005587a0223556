/*
 * Builds a DownloadsMenuPresenter from DownloadsManager and a Bundle. The Bundle is resolved from
 * the scope, not from the parameters, so invoking this needs a Bundle definition in scope.
 */
package inject

import android.os.Bundle
import net.galvivik.helper.files.downloads.menu.DownloadsMenuPresenter
import net.galvivik.helper.lib.downloads.service.DownloadsManager
import org.koin.core.parameter.ParametersHolder
import org.koin.core.scope.Scope

class DownloadsMenuPresenterFactory :
  (Scope, ParametersHolder) -> DownloadsMenuPresenter {
  override fun invoke(scope: Scope,
                      p: ParametersHolder): DownloadsMenuPresenter {
    val t1 = scope.get<DownloadsManager>()
    val t2 = scope.get<Bundle>()
    return DownloadsMenuPresenter(downloadService = t1, bundle = t2)
  }
}
