/*
 * Builds the advertising implementation for Koin by resolving its four constructor dependencies
 * from the scope by type, ignoring the parameters.
 */
package app.ads

import org.koin.core.parameter.ParametersHolder
import org.koin.core.scope.Scope

object AdvertisingFactory : (Scope, ParametersHolder) -> IronSourceAdvertising {
    override fun invoke(scope: Scope, parameters: ParametersHolder): IronSourceAdvertising {
        return IronSourceAdvertising(
            scope.get(),
            scope.get(),
            scope.get(),
            scope.get()
        )
    }

}
