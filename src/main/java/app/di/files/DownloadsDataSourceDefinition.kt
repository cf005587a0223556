package app.di.files

import androidx.datastore.core.DataStore
import androidx.datastore.preferences.core.Preferences
import fileitems.LayoutTypeUseCase
import org.koin.core.parameter.ParametersHolder
import org.koin.core.scope.Scope

/**
 * Builds a LayoutTypeUseCase that depends only on the DataStore; parameters are ignored.
 */
internal class DownloadsDataSourceDefinition : Function2<Scope, ParametersHolder, LayoutTypeUseCase> {
    override fun invoke(scope: Scope, parameters: ParametersHolder): LayoutTypeUseCase {
        val appContext: DataStore<Preferences> = scope.get()

        return LayoutTypeUseCase(appContext)
    }
}
