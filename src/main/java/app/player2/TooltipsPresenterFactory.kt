package app.player2

import android.os.Bundle
import app.drm.DrmHelper
import di.parameter.ParametersHolder
import di.scope.Scope
import net.galvivik.helper.feature.tooltips.TooltipsPresenter
import app.storage.ImagesRepository

internal object TooltipsPresenterFactory : (Scope, ParametersHolder) -> TooltipsPresenter {

    override operator fun invoke(scope: Scope, parametersHolder: ParametersHolder): TooltipsPresenter {
        // The Bundle comes from the lookup parameters, not the scope; any other parameter type
        // fails this cast.
        val settings = DrmHelper.resolve(scope, "\$this\$factory", parametersHolder, "it", Bundle::class.java, null, null) as Bundle
        val interactor = scope.get(null, ImagesRepository::class, null) as ImagesRepository
        return TooltipsPresenter(settings, interactor)
    }

}
