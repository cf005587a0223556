package app.subscription

import androidx.activity.m_2
import app.viewmodel.FlowViewModelBase
import serialization.d0_2
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.flowOf
import settings.SettingsDataSource

class SubscriptionStatusByEmailUseCase(
    private val repository: SettingsDataSource
) : FlowViewModelBase(1) {

    private val emailStatusLookup = EmailStatusLookup()

    override fun getArgStateFactory(): (String) -> Flow<Boolean> {
        return emailStatusLookup
    }

    inner class EmailStatusLookup : (String) -> Flow<Boolean> {

        override fun invoke(email: String): Flow<Boolean> {
            // Order matters. First read the stored value for this email, then save credentials
            // built from it, then check for a known status. Only when none is known does
            // updateSetting run.
            return repository.removeSetting(email)
                .let { storedFlow ->
                    d0_2.u({ encodedEmail: String ->
                        if (encodedEmail.isEmpty()) {
                            // Nothing is stored for this email, so report false without saving or
                            // checking anything.
                            flowOf(false)
                        } else {
                            // The stored value goes first and the email argument second. Swapping
                            // them would save mismatched fields.
                            val credentials = Credentials(encodedEmail, email)
                            repository.saveSettings(credentials)
                                .let { savedFlow ->
                                    d0_2.u({ _: Unit ->
                                        repository.deleteSetting(credentials)
                                            .let { statusFlow ->
                                                // A known status short-circuits the remote check
                                                d0_2.u({ hasStatus: Boolean ->
                                                    if (hasStatus) {
                                                        flowOf(true)
                                                    } else {
                                                        repository.updateSetting(credentials)
                                                    }
                                                }, statusFlow)
                                            }
                                    }, savedFlow)
                                }
                                .let { m_2.z(it, repository::setEnabled) }
                        }
                    }, storedFlow)
                }
        }
    }
}
