/*
 * Builds the shared WorkManager for Koin by resolving the Android Context from the scope and
 * passing it to WorkManager.getInstance.
 */
package app.convert

import android.content.Context
import androidx.work.WorkManager
import org.koin.core.parameter.ParametersHolder
import org.koin.core.scope.Scope

internal object ContextDefinition : Function2<Scope, ParametersHolder, WorkManager> {

    override fun invoke(
        scope: Scope,
        parameters: ParametersHolder
    ): WorkManager {
        val context = scope.get<Context>()
        return WorkManager.getInstance(context)
    }
}
