package app.di.files

import androidx.datastore.core.DataStore
import androidx.datastore.preferences.core.Preferences
import org.koin.core.parameter.ParametersHolder
import org.koin.core.scope.Scope
import layout.DownloadsViewModel

/**
 * Builds the DownloadsViewModel (layout setting) from the scope's DataStore; the parameters holder is never read.
 */
internal class FileSourceDefinition : Function2<Scope, ParametersHolder, DownloadsViewModel> {
    override fun invoke(scope: Scope, parameters: ParametersHolder): DownloadsViewModel {
        val appContext: DataStore<Preferences> = scope.get()

        return DownloadsViewModel(appContext)
    }
}
