/*
 * Builds a ParamFlowSource around an AppContext that DrmHelper.resolve looks up with the given
 * scope and parameters.
 */
package app.player2

import app.drm.DrmHelper
import di.parameter.ParametersHolder
import di.scope.Scope
import preferences.Preferences
import app.storage.ParamFlowSource
import storage.AppContext

internal object TooltipsStoreFactory : (Scope, ParametersHolder) -> ParamFlowSource {

    override fun invoke(scope: Scope, parameters: ParametersHolder): ParamFlowSource {
        // The resolved object must be an AppContext, or the cast throws.
        return ParamFlowSource(DrmHelper.resolve(scope, "\$this\$factory", parameters, "it", AppContext::class.java, null, null) as AppContext<Preferences>)
    }

}
