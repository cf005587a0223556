/*
 * Reads the signature string stored under the use case's key from DataStore preferences, and
 * throws IllegalStateException when the key is absent.
 */
package app.parsing

import net.galvivik.helper.lib.content.usecases.GetInfoFromYoutubeUseCase

object YoutubeKeyReader : (androidx.datastore.preferences.core.Preferences) -> String {
    override fun invoke(preferences: androidx.datastore.preferences.core.Preferences): String =
        preferences[GetInfoFromYoutubeUseCase.signatureKey] ?: error("Not found key")
}
