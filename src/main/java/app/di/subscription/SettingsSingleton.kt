package app.di.subscription

import api.GeoApi
import org.koin.core.parameter.ParametersHolder
import org.koin.core.scope.Scope
import retrofit2.Retrofit

internal object SettingsSingleton : (Scope, ParametersHolder) -> GeoApi {
    override fun invoke(scope: Scope, params: ParametersHolder): GeoApi {
        // Runs once per container as a single; needs a registered Retrofit.
        return scope.get<Retrofit>().create(GeoApi::class.java)
    }
}
