package app.di.subscription

import android.content.Context
import api.PaymentApi
import com.example.savefromNew.R
import kotlinx.serialization.json.Json
import okhttp3.MediaType.Companion.toMediaType
import org.koin.core.parameter.ParametersHolder
import org.koin.core.scope.Scope
import retrofit2.Retrofit
import retrofit2.converter.kotlinx.serialization.asConverterFactory

internal object BillingSingleton : (Scope, ParametersHolder) -> PaymentApi {
    override fun invoke(scope: Scope, params: ParametersHolder): PaymentApi {
        // Registered as a single, so the Retrofit proxy is created once.
        return billingRetrofit(scope).create(PaymentApi::class.java)
    }

    /** The payment and geo services, at the base URL of the setting payment_api_url. */
    fun billingRetrofit(scope: Scope): Retrofit = Retrofit.Builder()
        .baseUrl(scope.get<Context>().getString(R.string.payment_api_url))
        .addConverterFactory(Json { ignoreUnknownKeys = true }.asConverterFactory("application/json".toMediaType()))
        .build()
}
