/*
 * Builds a GetYtCalneNorUseCase for Koin, with its database resolved from the scope by the
 * declared parameter type.
 */
package app.video.view

import app.calnenor.GetYtCalneNorUseCase
import org.koin.core.parameter.ParametersHolder
import org.koin.core.scope.Scope

internal object VideoDaoProvider : (Scope, ParametersHolder) -> GetYtCalneNorUseCase {
    override fun invoke(scope: Scope, parametersHolder: ParametersHolder): GetYtCalneNorUseCase =
        GetYtCalneNorUseCase(database = scope.get())
}
