package app.remoteconfig

import android.util.Log
import network.policy.HostPolicy
import network.policy.PolicyProvider
import c4.j_2
import ha.r_2
import kotlinx.coroutines.channels.awaitClose
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.callbackFlow
import kotlinx.coroutines.flow.catch
import kotlinx.coroutines.flow.flowOn
import ng.o0_2
import o8.g_2
import qa.h_2
import qg.y_2
import ta.e_2

class RemoteConfigImpl constructor(private val firebaseConfig: e_2) :
    PolicyProvider {

    override fun fetch(): Flow<HostPolicy> {
        val valueReader = RemoteConfigValueReader()
        return y_2(callbackFlow<HostPolicy> {
            val fetchHandler = firebaseConfig.g
            val fetchMetadata = fetchHandler.h
            val minimumFetchInterval = fetchMetadata.a.getLong(
                "minimum_fetch_interval_in_seconds",
                com.google.firebase.remoteconfig.internal.b_2.j
            )
            // Copies the handler's header map so the added fetch-type header does not change the
            // shared map.
            val headers = HashMap(fetchHandler.i)
            headers["X-Firebase-RC-Fetch-Type"] = "BASE/1"
            fetchHandler.f.b()
                .continueWithTask(fetchHandler.c, j_2(fetchHandler, minimumFetchInterval, headers))
                .onSuccessTask(g_2.INSTANCE, r_2(4))
                .onSuccessTask(firebaseConfig.c, ta.d_2(firebaseConfig))
                .addOnCompleteListener(h_2(1, this, valueReader))
            // Keeps the callbackFlow open until the collector cancels. Without it, callbackFlow
            // fails once the block returns.
            awaitClose { }
        }).catch {
            // Use default
            emit(valueReader)
        }.flowOn(o0_2.b)
    }


    /**
     * Reads the activated values first, then the defaults. It is also emitted as the fallback
     * policy when the fetch fails.
     */
    inner class RemoteConfigValueReader() : HostPolicy {
        override fun isAllowed(key: String): Boolean {
            val getHandler = firebaseConfig.h
            val activatedConfigs = getHandler.c
            val activatedValue = ua.d_2.d(activatedConfigs, key)
            val falsePattern = ua.d_2.f
            val truePattern = ua.d_2.e
            // An activated value that matches neither pattern falls through to the defaults
            // instead of returning.
            if (activatedValue != null) {
                if (truePattern.matcher(activatedValue).matches()) {
                    // getHandler.b is called only for activated hits, never for default values.
                    getHandler.b(ua.d_2.c(activatedConfigs), key)
                    return true
                }
                if (falsePattern.matcher(activatedValue).matches()) {
                    getHandler.b(ua.d_2.c(activatedConfigs), key)
                    return false
                }
            }
            val defaultValue = ua.d_2.d(getHandler.d, key)
            if (defaultValue != null) {
                if (truePattern.matcher(defaultValue).matches()) {
                    return true
                }
                if (falsePattern.matcher(defaultValue).matches()) {
                    return false
                }
            }
            // A key missing from both sources, or matching neither pattern, is treated as not
            // allowed.
            Log.w(
                "FirebaseRemoteConfig",
                String.format("No value of type '%s' exists for parameter key '%s'.", "Boolean", key)
            )
            return false
        }

        override fun mapHost(key: String): String {
            val getHandler = firebaseConfig.h
            val activatedConfigs = getHandler.c
            var value = ua.d_2.d(activatedConfigs, key)
            if (value != null) {
                getHandler.b(ua.d_2.c(activatedConfigs), key)
            } else {
                value = ua.d_2.d(getHandler.d, key)
                if (value == null) {
                    Log.w(
                        "FirebaseRemoteConfig",
                        String.format("No value of type '%s' exists for parameter key '%s'.", "String", key)
                    )
                    // Missing from both sources, so this returns an empty string rather than null.
                    value = ""
                }
            }
            return value
        }
    }
}
