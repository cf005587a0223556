package app.info

import net.galvivik.helper.lib.content.usecases.GetInfoFromInstagramUseCase
import org.koin.core.parameter.ParametersHolder
import org.koin.core.scope.Scope

/**
 * The single constructor argument is resolved by type from this scope.
 */
val InstagramInfoUseCaseFactory = { it: Scope, _: ParametersHolder ->
    GetInfoFromInstagramUseCase(it.get())
}
