/*
 * A Koin definition function that builds a new DuplicatesInDevelopmentPresenter on every call and
 * ignores the scope and parameters it receives.
 */
package removeduplicates.ui

import net.galvivik.helper.feature.removeduplicates.DuplicatesInDevelopmentPresenter
import org.koin.core.parameter.ParametersHolder
import org.koin.core.scope.Scope

internal class DuplicatesInDevelopmentPresenterFactory : Function2<Scope, ParametersHolder, DuplicatesInDevelopmentPresenter> {
    override fun invoke(p1: Scope, p2: ParametersHolder): DuplicatesInDevelopmentPresenter {
        return DuplicatesInDevelopmentPresenter()
    }
}
