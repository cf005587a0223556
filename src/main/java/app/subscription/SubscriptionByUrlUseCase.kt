/*
 * Maps a URL argument to a flow of SubscriptionResult through FlowViewModelBase's per-argument
 * factory. It returns whatever SettingsDataSource.getString yields for that URL, unchanged.
 */
package app.subscription

import app.viewmodel.FlowViewModelBase
import kotlinx.coroutines.flow.Flow
import net.galvivik.helper.feature.subscription.domain.entities.Credentials
import settings.SettingsDataSource

class SubscriptionByUrlUseCase(
    private val repository: SettingsDataSource
) : FlowViewModelBase<String, SubscriptionByUrlUseCase.SubscriptionResult>(1) {

    private val urlStatusLookup = UrlStatusLookup()

    override fun argStateFactory(): (String) -> Flow<SubscriptionResult> {
        return urlStatusLookup
    }

    inner class UrlStatusLookup : (String) -> Flow<SubscriptionResult> {

        override fun invoke(url: String): Flow<SubscriptionResult> {
            return repository.getString(url)
        }
    }

    /**
     * Callers branch on Success, which carries the Credentials, or on Error, which carries a
     * message. Because the class is sealed, a when over these cases needs no else branch.
     */
    sealed class SubscriptionResult {

        data class Success(
            val credentials: Credentials
        ) : SubscriptionResult()

        data class Error(
            val message: String
        ) : SubscriptionResult()
    }
}
