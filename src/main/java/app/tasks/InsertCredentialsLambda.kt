/*
 * Upserts a user's invoice id and email into the Firestore "users" collection and reports the
 * outcome through a producer channel. A lookup by email chooses between updating the first
 * matching document and adding a new one, and each path sends at most one Boolean.
 */
package app.tasks

import com.google.firebase.firestore.CollectionReference
import kotlinx.coroutines.channels.ProducerScope
import kotlinx.coroutines.channels.awaitClose
import net.galvivik.helper.feature.subscription.domain.entities.Credentials

class InsertCredentialsLambda(
    private val repository: SubscriptionRepositoryImpl,
    private val credentials: Credentials
) {

    /**
     * Upserts the credentials into "users" by email. It sends true when a write succeeds, and
     * false when updating the existing document or adding a new document fails.
     */
    suspend operator fun invoke(producer: ProducerScope<Boolean>) {
        val email = credentials.email
        val creds = mapOf(
            "invoiceId" to credentials.invoiceId,
            "email" to email
        )
        val usersRef = repository.firestore.collection("users")
        // Only the first matching document is updated, even if several share the email. If the
        // query itself fails, the code adds a new document instead of giving up.
        usersRef.whereEqualTo("email", email).get()
            .addOnSuccessListener { snapshot ->
                if (snapshot.firstOrNull()?.id != null) {
                    val docRef = usersRef.document(snapshot.first().id)
                    docRef.update(creds)
                        .addOnSuccessListener(TrueResultCallback(producer)::invoke)
                        .addOnFailureListener { producer.trySend(false) }
                } else {
                    writeToFirestore(usersRef, creds, producer)
                }
            }.addOnFailureListener { writeToFirestore(usersRef, creds, producer) }
        // Keeps the producer suspended after the listeners are registered, so results arrive on
        // the open channel. It returns only when the channel is closed or the collector cancels.
        producer.awaitClose {}
    }

    /**
     * Shared add path, used both when no document matches and when the lookup fails.
     */
    companion object {

        private fun writeToFirestore(
            usersRef: CollectionReference,
            creds: Map<String, String>,
            producer: ProducerScope<Boolean>
        ) {
            // trySend does not suspend, and a value sent after the channel has closed is dropped.
            usersRef.add(creds)
                .addOnSuccessListener { producer.trySend(true) }
                .addOnFailureListener { producer.trySend(false) }
        }
    }
}
