package app.di.subscription

import api.GeoApi
import org.koin.core.parameter.ParametersHolder
import org.koin.core.scope.Scope
import app.di.subscription.BillingSingleton.billingRetrofit

internal object SettingsSingleton : (Scope, ParametersHolder) -> GeoApi {
    override fun invoke(scope: Scope, params: ParametersHolder): GeoApi {
        // Runs once per container as a single; built on the payment service Retrofit.
        return billingRetrofit(scope).create(GeoApi::class.java)
    }
}
