package app.di.subscription

import api.PaymentApi
import org.koin.core.parameter.ParametersHolder
import org.koin.core.scope.Scope
import retrofit2.Retrofit

internal object BillingSingleton : (Scope, ParametersHolder) -> PaymentApi {
    override fun invoke(scope: Scope, params: ParametersHolder): PaymentApi {
        // Registered as a single, so the Retrofit proxy is created once; Retrofit must be
        // resolvable here.
        return scope.get<Retrofit>().create(PaymentApi::class.java)
    }
}
