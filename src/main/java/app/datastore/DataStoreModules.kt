package app.datastore

import androidx.datastore.core.DataStore
import androidx.datastore.preferences.core.Preferences
import org.koin.dsl.module

object DataStoreModules {
	val module = module {
		// The data store is registered as a single instance
		single<DataStore<Preferences>>(definition = DataStoreDefinition.instance)
	}
}
