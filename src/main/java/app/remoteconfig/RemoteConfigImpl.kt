/*
 * Exposes Remote Config as a PolicyProvider. Collecting policies() starts a fetch-and-activate and
 * emits a HostPolicy reader once it completes, or when an upstream error is caught. The reader
 * queries the config on each call, so it returns whatever values were last activated.
 */
package app.remoteconfig

import com.google.firebase.remoteconfig.FirebaseRemoteConfig
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.channels.awaitClose
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.callbackFlow
import kotlinx.coroutines.flow.catch
import kotlinx.coroutines.flow.flowOn
import network.policy.HostPolicy
import network.policy.PolicyProvider

class RemoteConfigImpl constructor(private val firebaseConfig: FirebaseRemoteConfig) :
    PolicyProvider {

    override fun policies(): Flow<HostPolicy> {
        val valueReader = RemoteConfigValueReader()
        return callbackFlow<HostPolicy> {
            // Fetch and activate; the reader is sent whether or not the fetch succeeded.
            firebaseConfig.fetchAndActivate().addOnCompleteListener { trySend(valueReader) }
            // Keeps the flow open after the send, so it ends only when the collector cancels.
            awaitClose { }
        }.catch {
            // Use default
            emit(valueReader)
        }.flowOn(Dispatchers.IO)
    }

    inner class RemoteConfigValueReader() : HostPolicy {
        override fun isAllowed(key: String): Boolean = firebaseConfig.getBoolean(key)

        override fun mapHost(key: String): String = firebaseConfig.getString(key)
    }
}
