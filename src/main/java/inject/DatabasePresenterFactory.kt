/*
 * Despite its name, produces a BadgesStatesUseCase wrapping the Database resolved from the scope.
 */
package inject

import app.badges.BadgesStatesUseCase
import net.galvivik.helper.lib.downloads.database.Database
import org.koin.core.parameter.ParametersHolder
import org.koin.core.scope.Scope

class DatabasePresenterFactory : (Scope, ParametersHolder) -> BadgesStatesUseCase {
    override fun invoke(scope: Scope, params: ParametersHolder): BadgesStatesUseCase {
        // The explicit type pins the lookup to Database.
        val database: Database = scope.get()
        return BadgesStatesUseCase(database)
    }
}
