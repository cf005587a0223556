/*
 * Backs subscription settings with three preference keys (status flag, e-mail, invoice id), a
 * payment API and Firestore, exposing each operation as a cold Flow. Preference reads use
 * mapAsFlow with defaults of false or empty string, and writes go through editAsFlow, either
 * inline or through editor objects. Several network and Firestore lookups turn failures into a
 * fallback value such as false or an empty string.
 */
package app.tasks

import androidx.datastore.core.DataStore
import androidx.datastore.preferences.core.Preferences
import androidx.datastore.preferences.core.booleanPreferencesKey
import androidx.datastore.preferences.core.stringPreferencesKey
import api.PaymentApi
import com.google.firebase.firestore.FirebaseFirestore
import kotlinx.coroutines.channels.awaitClose
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.callbackFlow
import kotlinx.coroutines.flow.catch
import kotlinx.coroutines.flow.flow
import kotlinx.coroutines.flow.map
import kotlinx.coroutines.tasks.await
import net.galvivik.helper.feature.subscription.domain.entities.Credentials
import settings.SettingsDataSource
import app.datastore.editAsFlow
import app.datastore.mapAsFlow

class SubscriptionRepositoryImpl(
    val remoteDataSource: PaymentApi,
    private val dataStore: DataStore<Preferences>,
    val firestore: FirebaseFirestore
) : SettingsDataSource {

    companion object {
        val subscriptionStatusKey = booleanPreferencesKey("key_subscription_status")
        val userEmailKey = stringPreferencesKey("key_user_email")
        val invoiceIdKey = stringPreferencesKey("key_invoice_id")
    }

    override fun deleteSetting(setting: Credentials) = flow {
        emit(remoteDataSource.createBluesnapOrder(setting.invoiceId, setting.email, "bluesnap"))
    }.map { bluesnap ->
        if (bluesnap.status) {
            // Yields true only when the response succeeded and its subscription status equals "A".
            bluesnap.result.subscription.status == "A"
        } else false
    }.catch {
        // Any exception from the API call or the mapping becomes a single false.
        emit(false)
    }

    /**
     * Writes the same values that observeEnabled and getSettingsFlow report for absent keys.
     */
    override fun clearSettings() = dataStore.editAsFlow {
        it[subscriptionStatusKey] = false
        it[invoiceIdKey] = ""
        it[userEmailKey] = ""
    }

    override fun setEnabled(enabled: Boolean) = dataStore.editAsFlow(SaveFlagEditor(enabled))

    override fun observeEnabled(): Flow<Boolean> =
        dataStore.mapAsFlow { it[subscriptionStatusKey] ?: false }

    override fun saveSettings(settings: Credentials) = dataStore.editAsFlow(SaveCredentialsEditor(settings))

    override fun getSettingsFlow(): Flow<Credentials> =
        dataStore.mapAsFlow {
            Credentials(
                invoiceId = it[invoiceIdKey] ?: "",
                email = it[userEmailKey] ?: "",
            )
        }

    override fun createSetting(setting: Credentials) =
        callbackFlow { InsertCredentialsLambda(this@SubscriptionRepositoryImpl, setting)(this) }

    // Reads the value stored under the subscription status key's name as a string.
    override fun getAll(): Flow<String> = dataStore
        .mapAsFlow {
            // Builds a string key with the boolean key's name. The empty catch below ends the flow
            // without emitting on any error.
            val key = stringPreferencesKey(subscriptionStatusKey.name)
            it[key] ?: ""
        }.catch {
        }

    override fun getCount(): Flow<String?> = flow {
        val response = firestore
            .collection("paywall")
            .get().await()
        // An empty collection or a missing or non-string html field throws here, and the catch
        // turns that into an empty string.
        val html = response.documents[0].get("html") as String
        emit(html)
    }.catch {
        emit("")
    }

    /**
     * Emits the invoiceId of the first user whose email equals key. No match or a failed query
     * emits an empty string, and a match without invoiceId emits nothing.
     */
    override fun removeSetting(key: String) = callbackFlow {
        firestore.collection("users")
            .whereEqualTo("email", key).get().addOnSuccessListener { snapshot ->
                if (!snapshot.isEmpty && snapshot.documents.isNotEmpty()) {
                    val invoiceId = snapshot.documents.firstOrNull()
                        ?.get("invoiceId")
                    if (invoiceId != null) {
                        trySend(invoiceId.toString())
                    }
                } else {
                    trySend("")
                }
            }.addOnFailureListener { trySend("") }
        // Keeps the channel open after the listener fires, so the flow ends only when its
        // collector cancels.
        awaitClose {}
    }

    override fun getString(key: String) =
        RobokassaStatusFlow(flow { PaymentStatusLambda(this@SubscriptionRepositoryImpl, key)(this) })
            .catch { PaymentStatusErrorHandler()(this, it) }

    override fun updateSetting(setting: Credentials) =
        RobokassaSubscriptionFlow(flow { SubscriptionStatusLambda(this@SubscriptionRepositoryImpl, setting)(this) })
            .catch { SubscriptionStatusErrorHandler()(this, it) }
}
