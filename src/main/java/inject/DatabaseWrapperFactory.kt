/*
 * Builds a DownloadsQuery around the Database resolved from the Koin scope, passed positionally.
 */
package inject

import app.downloads.filter.DownloadsQuery
import net.galvivik.helper.lib.downloads.database.Database
import org.koin.core.parameter.ParametersHolder
import org.koin.core.scope.Scope

class DatabaseWrapperFactory :
  (Scope, ParametersHolder) -> DownloadsQuery {
  override fun invoke(scope: Scope,
                      p: ParametersHolder): DownloadsQuery = DownloadsQuery(scope.get<Database>())
}
