/*
 * Builds a DeleteSuccessDownloadUseCase by resolving the Database from the Koin scope and passing
 * it by name.
 */
package inject

import downloads.cleanup.DeleteSuccessDownloadUseCase
import net.galvivik.helper.lib.downloads.database.Database
import org.koin.core.parameter.ParametersHolder
import org.koin.core.scope.Scope

class DatabaseStorageFactory :
  (Scope, ParametersHolder) -> DeleteSuccessDownloadUseCase {
  override fun invoke(scope: Scope,
                      p: ParametersHolder): DeleteSuccessDownloadUseCase = DeleteSuccessDownloadUseCase(database = scope.get<Database>())
}
