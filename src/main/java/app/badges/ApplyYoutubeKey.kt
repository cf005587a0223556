/*
 * A preferences edit step that maps the fixed "sf_ios_mobile_key" name through the given
 * HostPolicy and writes the result under GetInfoFromYoutubeUseCase.signatureKey, replacing any
 * earlier value.
 */
package app.badges

import androidx.datastore.preferences.core.MutablePreferences
import net.galvivik.helper.lib.content.usecases.GetInfoFromYoutubeUseCase
import network.policy.HostPolicy

internal class ApplyYoutubeKey(
    private val useCase: HostPolicy,
) : (MutablePreferences) -> Unit {
    override fun invoke(p1: MutablePreferences) {
        p1[GetInfoFromYoutubeUseCase.signatureKey] = useCase.mapHost("sf_ios_mobile_key")
    }
}
