package app.datastore

import androidx.datastore.core.DataStore
import androidx.datastore.preferences.core.MutablePreferences
import androidx.datastore.preferences.core.Preferences
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.flow

/** A cold flow that applies block in one edit, then emits Unit. */
fun DataStore<Preferences>.editAsFlow(block: (MutablePreferences) -> Unit): Flow<Unit> =
    flow(SetPreferencesSuspend(this, block))

/** The stored preferences mapped through mapper, once per change. */
@Suppress("UNCHECKED_CAST")
fun <T> DataStore<Preferences>.mapAsFlow(mapper: (Preferences) -> T): Flow<T> =
    GetFlow(data, mapper) as Flow<T>
