/*
 * Provider lambda that takes a Context from the scope and returns its AlarmManager.
 */
package inject

import android.app.AlarmManager
import android.content.Context
import androidx.core.content.getSystemService
import org.koin.core.parameter.ParametersHolder
import org.koin.core.scope.Scope

val AlarmManagerProvider = (fun Scope.(params: ParametersHolder): AlarmManager? {
    val context: Context = get()
    // May yield null when the service is unavailable, so the provider's type is nullable.
    return context.getSystemService()
})
