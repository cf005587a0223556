package app.di.files

import android.content.ContentResolver
import androidx.datastore.core.DataStore
import androidx.datastore.preferences.core.Preferences
import fileitems.SubscribeFileItemsUseCase
import net.galvivik.helper.lib.downloads.database.Database
import org.koin.core.parameter.ParametersHolder
import org.koin.core.scope.Scope
import storage.Storage

/**
 * Database, DataStore, Storage and ContentResolver all come from the scope, and their positional
 * order must match the SubscribeFileItemsUseCase constructor.
 */
internal class FilesDataSourceDefinition : Function2<Scope, ParametersHolder, SubscribeFileItemsUseCase> {
    override fun invoke(scope: Scope, parameters: ParametersHolder): SubscribeFileItemsUseCase {
        val database = scope.get<Database>()
        val appContext: DataStore<Preferences> = scope.get()
        val storage: Storage = scope.get()
        val contentResolver: ContentResolver = scope.get()

        return SubscribeFileItemsUseCase(database, appContext, storage, contentResolver)
    }
}
