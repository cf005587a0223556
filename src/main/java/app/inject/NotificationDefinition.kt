/*
 * Koin definition that builds NotificationSetup from three scope lookups whose types come from its
 * constructor: Context, NotificationManagerCompat and IntentFactory.
 */
package app.inject

import org.koin.core.parameter.ParametersHolder
import org.koin.core.scope.Scope

class NotificationDefinition: Function2<Scope, ParametersHolder, NotificationSetup> {
    override fun invoke(scope: Scope, params: ParametersHolder): NotificationSetup =
        NotificationSetup(
            scope.get(),
            scope.get(),
            scope.get()
        )
}
