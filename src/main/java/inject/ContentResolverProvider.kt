/*
 * Provider lambda returning the ContentResolver of the scope's Context; unlike the system-service
 * providers, its result is non-nullable.
 */
package inject

import android.content.ContentResolver
import android.content.Context
import org.koin.core.parameter.ParametersHolder
import org.koin.core.scope.Scope

val ContentResolverProvider = (fun Scope.(params: ParametersHolder): ContentResolver {
    val context: Context = get()
    return context.contentResolver
})
