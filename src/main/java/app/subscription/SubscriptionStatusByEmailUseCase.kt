/*
 * Resolves an email into a Boolean flow by chaining SettingsDataSource calls strictly in order.
 * The string from removeSetting and the email build Credentials, which are saved and then passed
 * to deleteSetting; a false result falls through to updateSetting. The chosen Boolean is handed to
 * setEnabled before it is emitted.
 */
package app.subscription

import net.galvivik.helper.feature.subscription.domain.entities.Credentials
import app.viewmodel.FlowViewModelBase
import kotlinx.coroutines.flow.flatMapConcat
import kotlinx.coroutines.flow.map
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.flowOf
import settings.SettingsDataSource

class SubscriptionStatusByEmailUseCase(
    private val repository: SettingsDataSource
) : FlowViewModelBase<String, Boolean>(1) {

    private val emailStatusLookup = EmailStatusLookup()

    override fun argStateFactory(): (String) -> Flow<Boolean> {
        return emailStatusLookup
    }

    inner class EmailStatusLookup : (String) -> Flow<Boolean> {

        override fun invoke(email: String): Flow<Boolean> {
            return repository.removeSetting(email)
                .flatMapConcat { encodedEmail: String ->
                        if (encodedEmail.isEmpty()) {
                            // An empty result from removeSetting skips every later call, including
                            // setEnabled, and emits false.
                            flowOf(false)
                        } else {
                            // Argument order matters: the removeSetting result goes in the first
                            // constructor position and the input email in the second.
                            val credentials = Credentials(encodedEmail, email)
                            // The final flatMapConcat calls setEnabled for both true and false.
                            // Its map { v } re-emits the status itself and drops setEnabled's own
                            // value.
                            repository.saveSettings(credentials)
                                .flatMapConcat { _: Unit ->
                                        repository.deleteSetting(credentials)
                                            .flatMapConcat { hasStatus: Boolean ->
                                                // A known status short-circuits the remote check
                                                    if (hasStatus) {
                                                        flowOf(true)
                                                    } else {
                                                        repository.updateSetting(credentials)
                                                    }
                                                }
                                    }
                                .flatMapConcat { v -> repository.setEnabled(v).map { v } }
                        }
                    }
        }
    }
}
