/*
 * Provider lambda that takes a Context from the scope and returns the WifiManager.
 */
package inject

import android.content.Context
import android.net.wifi.WifiManager
import androidx.core.content.getSystemService
import org.koin.core.parameter.ParametersHolder
import org.koin.core.scope.Scope

val WifiManagerProvider = (fun Scope.(params: ParametersHolder): WifiManager? {
    val context: Context = get()
    // Fetched via applicationContext, as Android advises for WifiManager; may be null.
    return context.applicationContext.getSystemService()
})
