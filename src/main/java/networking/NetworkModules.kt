package networking

import android.content.Context
import com.example.savefromNew.R
import kotlinx.serialization.json.Json
import okhttp3.MediaType.Companion.toMediaType
import okhttp3.OkHttpClient
import org.koin.core.module.Module
import org.koin.dsl.module
import retrofit2.Retrofit
import retrofit2.converter.kotlinx.serialization.asConverterFactory
import retrofit2.converter.scalars.ScalarsConverterFactory

/**
 * HTTP for the media lookups: one OkHttpClient, the JSON reader, and Retrofit at the base URL of the
 * setting lookup_api_url (this machine's stand-in server). Plain-text replies stay strings.
 */
object NetworkModules {
    val module: Module = module {
        single { OkHttpClient.Builder().build() }
        single { Json { ignoreUnknownKeys = true; isLenient = true } }
        single {
            Retrofit.Builder()
                .baseUrl(get<Context>().getString(R.string.lookup_api_url))
                .client(get())
                .addConverterFactory(ScalarsConverterFactory.create())
                .addConverterFactory(get<Json>().asConverterFactory("application/json".toMediaType()))
                .build()
        }
    }
}
