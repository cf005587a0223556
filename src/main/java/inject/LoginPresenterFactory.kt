/*
 * Builds a LoginPresenter from two dependencies resolved by type from the scope; params are
 * unused.
 */
package inject

import net.galvivik.helper.browser.login.LoginPresenter
import org.koin.core.parameter.ParametersHolder
import org.koin.core.scope.Scope

class LoginPresenterFactory : (Scope, ParametersHolder) -> LoginPresenter {
    override fun invoke(scope: Scope, params: ParametersHolder): LoginPresenter {
        return LoginPresenter(
            scope.get(),
            scope.get(),
        )
    }
}
