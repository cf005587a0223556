/*
 * Koin definition that builds DownloadsManager from three dependencies resolved by type from the
 * same scope, each of which must be registered there.
 */
package app.downloads.di

import net.galvivik.helper.lib.downloads.service.DownloadsManager
import org.koin.core.parameter.ParametersHolder
import org.koin.core.scope.Scope

internal class DownloadRepositoryProvider : (Scope, ParametersHolder) -> DownloadsManager {

    override fun invoke(scope: Scope, itParam: ParametersHolder): DownloadsManager {
        return DownloadsManager(scope.get(), scope.get(), scope.get())
    }

}
