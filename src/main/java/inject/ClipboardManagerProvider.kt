/*
 * Provider lambda that takes a Context from the scope and returns its ClipboardManager.
 */
package inject

import android.content.ClipboardManager
import android.content.Context
import androidx.core.content.getSystemService
import org.koin.core.parameter.ParametersHolder
import org.koin.core.scope.Scope

val ClipboardManagerProvider = (fun Scope.(params: ParametersHolder): ClipboardManager? {
    val context: Context = get()
    // May yield null if the service is unavailable, hence the nullable return type.
    return context.getSystemService()
})
