/*
 * Koin definition that builds DownloadGateway from two dependencies resolved by type from the
 * scope; resolution fails if either is not registered.
 */
package app.downloads.di

import net.galvivik.helper.lib.downloads.service.DownloadGateway
import org.koin.core.parameter.ParametersHolder
import org.koin.core.scope.Scope

internal class DownloadServiceProvider : (Scope, ParametersHolder) -> DownloadGateway {

    override fun invoke(scope: Scope, itParam: ParametersHolder): DownloadGateway {
        return DownloadGateway(scope.get(), scope.get())
    }

}
