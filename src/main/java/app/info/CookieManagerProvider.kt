/*
 * A Koin definition that ignores its scope and parameters and returns the process-wide WebView
 * CookieManager.
 */
package app.info

import android.webkit.CookieManager
import org.koin.core.parameter.ParametersHolder
import org.koin.core.scope.Scope

val CookieManagerProvider = { _: Scope, _: ParametersHolder ->
    CookieManager.getInstance()
}
