package app.info

import android.content.Context
import com.example.savefromNew.R
import net.galvivik.helper.lib.content.usecases.GetInfoFromInstagramUseCase
import org.koin.core.parameter.ParametersHolder
import org.koin.core.scope.Scope

/**
 * The API is resolved by type from this scope; the base address is the setting instagram_api_url.
 */
val InstagramInfoUseCaseFactory = { it: Scope, _: ParametersHolder ->
    GetInfoFromInstagramUseCase(it.get(), it.get<Context>().getString(R.string.instagram_api_url))
}
