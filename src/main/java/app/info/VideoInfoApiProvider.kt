/*
 * Creates the Retrofit implementation of VideoInfoApi from the Retrofit instance resolved in the
 * scope.
 */
package app.info

import org.koin.core.parameter.ParametersHolder
import org.koin.core.scope.Scope
import retrofit2.Retrofit

val VideoInfoApiProvider = { it: Scope, _: ParametersHolder ->
    it.get<Retrofit>().create(VideoInfoApi::class.java)
}
