/*
 * A Koin definition that builds ParseFromSavefromUseCase, resolving its one dependency by type
 * from the calling scope.
 */
package app.info

import net.galvivik.helper.lib.content.usecases.ParseFromSavefromUseCase
import org.koin.core.parameter.ParametersHolder
import org.koin.core.scope.Scope

val ParseFromSavefromUseCaseFactory = { it: Scope, _: ParametersHolder ->
    ParseFromSavefromUseCase(it.get())
}
