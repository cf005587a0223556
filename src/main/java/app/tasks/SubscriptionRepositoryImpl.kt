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
import storage.editFlow
import storage.observeFlow
import storage.readFlow

class SubscriptionRepositoryImpl(
    private val remoteDataSource: PaymentApi,
    private val dataStore: DataStore<Preferences>,
    private val firestore: FirebaseFirestore
) : SettingsDataSource {

    companion object {
        val subscriptionStatusKey = booleanPreferencesKey("key_subscription_status")
        val userEmailKey = stringPreferencesKey("key_user_email")
        val invoiceIdKey = stringPreferencesKey("key_invoice_id")
    }

    override fun getBluesnapSubscriptionStatus(credentials: Credentials) = flow {
        emit(
            remoteDataSource.createBluesnapOrder(
                credentials.invoiceId,
                credentials.email,
                "bluesnap"
            )
        )
    }.map { bluesnap ->
        if (bluesnap.status) {
            bluesnap.result.subscription.status == "A"
        } else false
    }.catch {
        emit(false)
    }

    override fun clearSettings() = dataStore.editFlow {
        it[subscriptionStatusKey] = false
        it[invoiceIdKey] = ""
        it[userEmailKey] = ""
    }

    override fun setEnabled(enabled: Boolean) = dataStore.editFlow { it[subscriptionStatusKey] = enabled }

    override fun observeEnabled(): Flow<Boolean> =
        dataStore.observeFlow { it[subscriptionStatusKey] ?: false }

    override fun saveSettings(credentials: Credentials) = dataStore.editFlow {
        it[userEmailKey] = credentials.email
        it[invoiceIdKey] = credentials.invoiceId
    }

    override fun getSettingsFlow(): Flow<Credentials?> =
        dataStore.readFlow {
            Credentials(
                invoiceId = it[invoiceIdKey] ?: "",
                email = it[userEmailKey] ?: "",
            )
        }

    override fun createSetting(credentials: Credentials) = callbackFlow {
        firestore.collection("users")
            .document(credentials.email)
            .set(
                mapOf(
                    "email" to credentials.email,
                    "invoiceId" to credentials.invoiceId,
                )
            )
            .addOnSuccessListener { trySend(true) }
            .addOnFailureListener { trySend(false) }
        awaitClose {}
    }

    // Reads the value stored under the subscription status key's name as a string.
    override fun getOldStatus(): Flow<String> = dataStore
        .readFlow {
            val key = stringPreferencesKey(subscriptionStatusKey.name)
            it[key] ?: ""
        }.catch {
        }

    override fun getHtmlPaywall(): Flow<String?> = flow {
        val response = firestore
            .collection("paywall")
            .get().await()
        val html = response.documents[0].get("html") as String
        emit(html)
    }.catch {
        emit("")
    }

    override fun getInvoiceIdByEmailFromFireStore(email: String) = callbackFlow {
        firestore.collection("users")
            .whereEqualTo("email", email).get().addOnSuccessListener { snapshot ->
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
        awaitClose {}
    }

    override fun getSettings(url: String) = flow {
        emit(remoteDataSource.getPaymentStatus(url))
    }.map { response ->
        response.status
    }.catch {
        emit(false)
    }

    override fun updateSetting(credentials: Credentials) = flow {
        emit(remoteDataSource.getSubscriptionStatus(credentials.invoiceId, credentials.email))
    }.map { response ->
        response.status
    }.catch {
        emit(false)
    }

}
