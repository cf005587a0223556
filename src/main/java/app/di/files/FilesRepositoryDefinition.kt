/*
 * Supplies SortLayoutFlowHolder to its FilesModule factory, so each presenter definition here that
 * asks for a sort repository gets a new holder from this class.
 */
package app.di.files

import androidx.datastore.core.DataStore
import androidx.datastore.preferences.core.Preferences
import org.koin.core.parameter.ParametersHolder
import org.koin.core.scope.Scope
import app.downloads.filter.SortLayoutFlowHolder
import layout.DownloadsViewModel

/**
 * Builds the SortLayoutFlowHolder from the DownloadsViewModel and DataStore resolved in the calling
 * scope.
 */
internal class FilesRepositoryDefinition : Function2<Scope, ParametersHolder, SortLayoutFlowHolder> {
    override fun invoke(scope: Scope, parameters: ParametersHolder): SortLayoutFlowHolder {
        // Resolving DownloadsViewModel runs FileSourceDefinition, so each holder wraps its own
        // view model rather than a shared one.
        val settingsRepository: DownloadsViewModel = scope.get()
        val appContext: DataStore<Preferences> = scope.get()
        return SortLayoutFlowHolder(settingsRepository, appContext)
    }
}
