/*
 * A Koin factory definition that builds TooltipsPresenter from a Bundle parameter and an
 * ImagesRepository taken from the scope.
 */
package app.player2

import android.os.Bundle
import org.koin.core.parameter.ParametersHolder
import org.koin.core.scope.Scope
import net.galvivik.helper.feature.tooltips.TooltipsPresenter
import app.storage.ImagesRepository

internal object TooltipsPresenterFactory : (Scope, ParametersHolder) -> TooltipsPresenter {

    override operator fun invoke(scope: Scope, parametersHolder: ParametersHolder): TooltipsPresenter {
        // Needs a Bundle among the parameters, as PresenterOwnerProvider supplies; without one,
        // resolution fails.
        val settings = parametersHolder.get<Bundle>()
        val interactor = scope.get<ImagesRepository>()
        return TooltipsPresenter(settings, interactor)
    }

}
