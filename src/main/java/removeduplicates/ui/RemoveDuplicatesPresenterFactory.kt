/*
 * A Koin definition function that returns a new RemoveDuplicatesPresenter on every call, even
 * though Koin passes it a scope and parameters.
 */
package removeduplicates.ui

import net.galvivik.helper.feature.removeduplicates.RemoveDuplicatesPresenter
import org.koin.core.parameter.ParametersHolder
import org.koin.core.scope.Scope

internal class RemoveDuplicatesPresenterFactory : Function2<Scope, ParametersHolder, RemoveDuplicatesPresenter> {
    override fun invoke(p1: Scope, p2: ParametersHolder): RemoveDuplicatesPresenter {
        return RemoveDuplicatesPresenter()
    }
}
