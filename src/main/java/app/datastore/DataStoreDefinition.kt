/*
 * Builds the app's single Preferences DataStore for Koin. The file provider is given the Koin
 * scope, and the store runs on an IO coroutine scope. DataStoreModules registers the shared
 * instance.
 */
package app.datastore

import androidx.datastore.core.DataStore
import androidx.datastore.preferences.core.PreferenceDataStoreFactory
import androidx.datastore.preferences.core.Preferences
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.SupervisorJob
import org.koin.core.parameter.ParametersHolder
import org.koin.core.scope.Scope

internal class DataStoreDefinition : (Scope, ParametersHolder) -> DataStore<Preferences> {
	override fun invoke(
		scope: Scope,
		parametersHolder: ParametersHolder,
	): DataStore<Preferences> {
		val file = DataStoreFileProvider(scope = scope)
		// No migrations are supplied.
		val coroutineScope = CoroutineScope(Dispatchers.IO.plus(SupervisorJob()))
		// The supervisor job stops one failed child from cancelling the whole store scope.
		return PreferenceDataStoreFactory.create(scope = coroutineScope, produceFile = file)
	}

	companion object {
		@JvmField
		val instance = DataStoreDefinition()
	}
}
