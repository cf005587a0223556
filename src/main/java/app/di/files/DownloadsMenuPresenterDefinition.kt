/*
 * Builds a DownloadsMenuPresenter from the scope's DownloadsManager and a Bundle. The Bundle is
 * resolved from the scope by type rather than taken from parameters, so the scope must be able to
 * supply one.
 */
package app.di.files

import android.os.Bundle
import net.galvivik.helper.files.downloads.menu.DownloadsMenuPresenter
import net.galvivik.helper.lib.downloads.service.DownloadsManager
import org.koin.core.parameter.ParametersHolder
import org.koin.core.scope.Scope

internal class DownloadsMenuPresenterDefinition : Function2<Scope, ParametersHolder, DownloadsMenuPresenter> {
    override fun invoke(scope: Scope, parameters: ParametersHolder): DownloadsMenuPresenter {
        val downloadsManager: DownloadsManager = scope.get()
        val savedState: Bundle = scope.get()

        return DownloadsMenuPresenter(downloadsManager, savedState)
    }
}
