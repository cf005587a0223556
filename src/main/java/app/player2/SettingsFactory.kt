package app.player2

import app.drm.DrmHelper
import di.parameter.ParametersHolder
import di.scope.Scope
import preferences.Preferences
import app.storage.DownloadRepository
import storage.AppContext

internal object SettingsFactory : (Scope, ParametersHolder) -> DownloadRepository {

    override fun invoke(scope: Scope, parameters: ParametersHolder): DownloadRepository {
        // Erasure means this cast checks only AppContext, not its Preferences argument.
        return DownloadRepository(DrmHelper.resolve(scope, "\$this\$factory", parameters, "it", AppContext::class.java, null, null) as AppContext<Preferences>)
    }
}
