package app.di.files

import context.AppContext
import org.koin.core.parameter.ParametersHolder
import org.koin.core.scope.Scope
import settings.SettingsRepository
import settings.SortRepository

/**
 * Builds a SortRepository from the SettingsRepository and AppContext resolved in the calling
 * scope.
 */
internal class FilesRepositoryDefinition : Function2<Scope, ParametersHolder, SortRepository> {
    override fun invoke(scope: Scope, parameters: ParametersHolder): SortRepository {
        val settingsRepository: SettingsRepository = scope.get()
        val appContext: AppContext = scope.get()
        return SortRepository(settingsRepository, appContext)
    }
}
