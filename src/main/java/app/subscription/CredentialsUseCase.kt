package app.subscription

import app.viewmodel.FlowViewModelBase
import serialization.d0_2
import kotlinx.coroutines.flow.Flow
import qg.r_2
import settings.SettingsDataSource

class CredentialsUseCase(
    private val repository: SettingsDataSource
) : FlowViewModelBase(1) {

    private val credentialsUseCaseInvoker = CredentialsUseCaseInvoker()

    override fun getArgStateFactory(): (Credentials) -> Flow<CredentialsResult> {
        return credentialsUseCaseInvoker
    }

    inner class CredentialsUseCaseInvoker : (Credentials) -> Flow<CredentialsResult> {

        override fun invoke(credentials: Credentials): Flow<CredentialsResult> {
            // The given credentials are saved first. UpdateStatusLambda runs next, then
            // CredentialsLambda with the same credentials, and then the mapping. FlowErrorHandler
            // is applied last, around the whole chain.
            return repository.saveSettings(credentials)
                .let { d0_2.u(UpdateStatusLambda(this@CredentialsUseCase, null), it) }
                .let { d0_2.u(CredentialsLambda(this@CredentialsUseCase, credentials, null), it) }
                .let(::MappedStatusFlow)
                .let { r_2(it, FlowErrorHandler(null)) }
        }
    }

    /**
     * Idle and Done are the only outcomes. As objects, each is a single instance.
     */
    sealed class CredentialsResult {

        object Idle : CredentialsResult()

        object Done : CredentialsResult()
    }
}
