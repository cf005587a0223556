/*
 * Builds a CalneNorPresenter for Koin, resolving its repository and analytics from the scope by
 * their parameter types and ignoring the parameters holder.
 */
package app.video.view

import net.galvivik.helper.feature.calnenor.CalneNorPresenter
import org.koin.core.parameter.ParametersHolder
import org.koin.core.scope.Scope

internal object CalneNorPresenterFactory : (Scope, ParametersHolder) -> CalneNorPresenter {
    override fun invoke(scope: Scope, parametersHolder: ParametersHolder): CalneNorPresenter =
        CalneNorPresenter(
            repository = scope.get(),
            analytics = scope.get()
        )
}
