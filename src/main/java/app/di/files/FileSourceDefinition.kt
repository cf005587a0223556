package app.di.files

import context.AppContext
import org.koin.core.parameter.ParametersHolder
import org.koin.core.scope.Scope
import settings.SettingsRepository

/**
 * Builds a SettingsRepository from the scope's AppContext; the parameters holder is never read.
 */
internal class FileSourceDefinition : Function2<Scope, ParametersHolder, SettingsRepository> {
    override fun invoke(scope: Scope, parameters: ParametersHolder): SettingsRepository {
        val appContext: AppContext = scope.get()

        return SettingsRepository(appContext)
    }
}
