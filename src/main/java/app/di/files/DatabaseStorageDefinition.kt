/*
 * Builds a DownloadsFlowProvider from the Database resolved in the calling scope. Parameters are
 * never read, and each call returns a new provider.
 */
package app.di.files

import net.galvivik.helper.lib.downloads.database.Database
import org.koin.core.parameter.ParametersHolder
import org.koin.core.scope.Scope
import app.files.downloads2.DownloadsFlowProvider

internal class DatabaseStorageDefinition : Function2<Scope, ParametersHolder, DownloadsFlowProvider> {
    override fun invoke(scope: Scope, parameters: ParametersHolder): DownloadsFlowProvider {
        val database = scope.get<Database>()

        return DownloadsFlowProvider(database)
    }
}
