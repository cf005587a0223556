package app.tasks

import androidx.datastore.preferences.core.MutablePreferences
import net.galvivik.helper.feature.subscription.domain.entities.Credentials

/**
 * Preferences edit block that stores the provided [Credentials].
 *
 * @property credentials the data to save.
 */
class SaveCredentialsEditor(
    private val credentials: Credentials
) : (MutablePreferences) -> Unit {

    /**
     * Overwrites any previously stored invoice id and email together in this single edit block.
     */
    override fun invoke(prefs: MutablePreferences) {
        val invoiceId = credentials.invoiceId
        val email = credentials.email
        prefs[SubscriptionRepositoryImpl.invoiceIdKey] = invoiceId
        prefs[SubscriptionRepositoryImpl.userEmailKey] = email
    }
}
