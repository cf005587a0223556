/*
 * Koin definition that builds a NotificationManagerCompat from the Context the scope resolves,
 * ignoring the passed parameters.
 */
package app.inject

import androidx.core.app.NotificationManagerCompat
import org.koin.core.parameter.ParametersHolder
import org.koin.core.scope.Scope

object ContextDefinition : Function2<Scope, ParametersHolder, NotificationManagerCompat> {
    override fun invoke(scope: Scope, params: ParametersHolder): NotificationManagerCompat =
        NotificationManagerCompat.from(scope.get())
}
