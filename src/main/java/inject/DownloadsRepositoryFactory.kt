package inject

import android.content.ContentResolver
import appcontext.AppContext
import app.downloads.filter.SubscribeFileItemsWithDownloadsUseCase
import interactor.ChooserInteractor
import net.galvivik.helper.lib.downloads.database.Database
import org.koin.core.parameter.ParametersHolder
import org.koin.core.scope.Scope
import storage.Storage

/**
 * Builds SubscribeFileItemsWithDownloadsUseCase from five scope dependencies. Arguments are passed
 * by name, so reordering the get calls cannot pair a value with the wrong constructor parameter.
 */
class DownloadsRepositoryFactory :
  (Scope, ParametersHolder) -> SubscribeFileItemsWithDownloadsUseCase {
  override fun invoke(scope: Scope,
                      p: ParametersHolder): SubscribeFileItemsWithDownloadsUseCase {
    val t1 = scope.get<Database>()
    val t2 = scope.get<AppContext>()
    val t3 = scope.get<ContentResolver>()
    val t4 = scope.get<ChooserInteractor>()
    val t5 = scope.get<Storage>()
    return SubscribeFileItemsWithDownloadsUseCase(
      database = t1,
      appContext = t2,
      contentResolver = t3,
      chooserInteractor = t4,
      storage = t5)
  }
}
