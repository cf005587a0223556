package app.info

import net.galvivik.helper.lib.content.usecases.GetInfoFromYoutubeUseCase
import org.koin.core.parameter.ParametersHolder
import org.koin.core.scope.Scope

/**
 * Both constructor arguments are resolved by type from the same scope.
 */
val YoutubeInfoUseCaseFactory = { it: Scope, _: ParametersHolder ->
    GetInfoFromYoutubeUseCase(it.get(), it.get())
}
