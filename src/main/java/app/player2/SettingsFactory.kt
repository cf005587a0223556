/*
 * A Koin factory definition that builds a DownloadRepository from the preferences DataStore of the
 * resolving scope. It ignores the passed parameters.
 */
package app.player2

import androidx.datastore.core.DataStore
import androidx.datastore.preferences.core.Preferences
import org.koin.core.parameter.ParametersHolder
import org.koin.core.scope.Scope
import app.storage.DownloadRepository

internal object SettingsFactory : (Scope, ParametersHolder) -> DownloadRepository {

    /**
     * Koin throws at resolution if the scope has no DataStore<Preferences> definition.
     */
    override fun invoke(scope: Scope, parameters: ParametersHolder): DownloadRepository {
        // The preferences DataStore comes from the scope.
        return DownloadRepository(scope.get<DataStore<Preferences>>())
    }
}
