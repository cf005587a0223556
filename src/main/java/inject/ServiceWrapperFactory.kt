package inject

import appcontext.AppContext
import downloadsui.DownloadsViewModel
import app.downloads.filter.SortLayoutFlowHolder
import org.koin.core.parameter.ParametersHolder
import org.koin.core.scope.Scope

/**
 * Koin factory function that builds a SortLayoutFlowHolder from the DownloadsViewModel and
 * AppContext found in the calling scope.
 */
class ServiceWrapperFactory :
  (Scope, ParametersHolder) -> SortLayoutFlowHolder {
  override fun invoke(scope: Scope,
                      p: ParametersHolder): SortLayoutFlowHolder {
    val t1 = scope.get<DownloadsViewModel>()
    val t2 = scope.get<AppContext>()
    return SortLayoutFlowHolder(service = t1, context = t2)
  }
}
