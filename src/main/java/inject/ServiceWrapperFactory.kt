package inject

import androidx.datastore.core.DataStore
import androidx.datastore.preferences.core.Preferences
import layout.DownloadsViewModel
import app.downloads.filter.SortLayoutFlowHolder
import org.koin.core.parameter.ParametersHolder
import org.koin.core.scope.Scope

/**
 * Koin factory function that builds a SortLayoutFlowHolder from the DownloadsViewModel and
 * preferences DataStore found in the calling scope.
 */
class ServiceWrapperFactory :
  (Scope, ParametersHolder) -> SortLayoutFlowHolder {
  override fun invoke(scope: Scope,
                      p: ParametersHolder): SortLayoutFlowHolder {
    val t1 = scope.get<DownloadsViewModel>()
    val t2 = scope.get<DataStore<Preferences>>()
    return SortLayoutFlowHolder(settingsProvider = t1, dataStore = t2)
  }
}
