package app.info

import android.content.Context
import com.example.savefromNew.R
import net.galvivik.helper.lib.content.usecases.GetInfoFromYoutubeUseCase
import org.koin.core.parameter.ParametersHolder
import org.koin.core.scope.Scope

/**
 * The API and the store are resolved by type from the same scope; the base addresses are the settings
 * youtube_signature_api_url and youtube_api_url.
 */
val YoutubeInfoUseCaseFactory = { it: Scope, _: ParametersHolder ->
    GetInfoFromYoutubeUseCase(it.get(), it.get(), it.get<Context>().getString(R.string.youtube_signature_api_url),
        it.get<Context>().getString(R.string.youtube_api_url))
}
