/*
 * Despite its name, yields a BadgesCountUseCase whose single constructor argument is resolved by
 * type from the scope.
 */
package inject

import app.badges.BadgesCountUseCase
import org.koin.core.parameter.ParametersHolder
import org.koin.core.scope.Scope

class FileOperationsPresenterFactory : (Scope, ParametersHolder) -> BadgesCountUseCase {
    override fun invoke(scope: Scope, params: ParametersHolder): BadgesCountUseCase {
        return BadgesCountUseCase(scope.get())
    }
}
