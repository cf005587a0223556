/*
 * A Koin factory definition that builds an ImagesRepository from the scope's preferences DataStore
 * and ignores the passed parameters. TooltipsPresenterFactory resolves this as the presenter's
 * interactor.
 */
package app.player2

import androidx.datastore.core.DataStore
import androidx.datastore.preferences.core.Preferences
import org.koin.core.parameter.ParametersHolder
import org.koin.core.scope.Scope
import app.storage.ImagesRepository

internal object TooltipsInteractorFactory : (Scope, ParametersHolder) -> ImagesRepository {

    override operator fun invoke(scope: Scope, parameters: ParametersHolder): ImagesRepository {
        // The preferences DataStore comes from the scope.
        return ImagesRepository(scope.get<DataStore<Preferences>>())
    }

}
