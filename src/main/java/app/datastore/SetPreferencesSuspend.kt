/*
 * Has the signature of a flow builder body. It applies the edit block to the data store, then
 * sends one Unit to the collector to signal completion.
 */
package app.datastore

import androidx.datastore.core.DataStore
import androidx.datastore.preferences.core.MutablePreferences
import androidx.datastore.preferences.core.Preferences
import androidx.datastore.preferences.core.edit
import kotlinx.coroutines.flow.FlowCollector

internal class SetPreferencesSuspend(
	private val dataStore: DataStore<Preferences>,
	private val block: (MutablePreferences) -> Unit,
) : suspend (FlowCollector<Unit>) -> Unit {
	/**
	 * DataStore edit runs block as one atomic read-modify-write on a mutable copy of the current
	 * preferences.
	 */
	override suspend fun invoke(collector: FlowCollector<Unit>) {
		// Unit is emitted only after dataStore.edit returns without throwing.
		dataStore.edit(block)
		collector.emit(Unit)
	}
}
