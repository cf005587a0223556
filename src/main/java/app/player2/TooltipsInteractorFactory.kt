package app.player2

import app.drm.DrmHelper
import di.parameter.ParametersHolder
import di.scope.Scope
import preferences.Preferences
import app.storage.ImagesRepository
import storage.AppContext

internal object TooltipsInteractorFactory : (Scope, ParametersHolder) -> ImagesRepository {

    override operator fun invoke(scope: Scope, parameters: ParametersHolder): ImagesRepository {
        // The AppContext comes from lookup parameters; only the raw AppContext type is checked.
        return ImagesRepository(DrmHelper.resolve(scope, "\$this\$factory", parameters, "it", AppContext::class.java, null, null) as AppContext<Preferences>)
    }

}
