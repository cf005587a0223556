package inject

import android.content.ContentResolver
import androidx.datastore.core.DataStore
import androidx.datastore.preferences.core.Preferences
import app.downloads.filter.SubscribeFileItemsWithDownloadsUseCase
import net.galvivik.helper.lib.downloads.database.Database
import org.koin.core.parameter.ParametersHolder
import org.koin.core.scope.Scope
import storage.Storage

/**
 * Builds SubscribeFileItemsWithDownloadsUseCase from four scope dependencies. Arguments are passed
 * by name, so reordering the get calls cannot pair a value with the wrong constructor parameter.
 */
class DownloadsRepositoryFactory :
  (Scope, ParametersHolder) -> SubscribeFileItemsWithDownloadsUseCase {
  override fun invoke(scope: Scope,
                      p: ParametersHolder): SubscribeFileItemsWithDownloadsUseCase {
    val t1 = scope.get<Database>()
    val t2 = scope.get<DataStore<Preferences>>()
    val t3 = scope.get<ContentResolver>()
    val t5 = scope.get<Storage>()
    return SubscribeFileItemsWithDownloadsUseCase(
      database = t1,
      itemsState = t2,
      contentResolver = t3,
      fileLoader = t5)
  }
}
