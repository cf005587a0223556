/*
 * Saves the given credentials, then runs an UpdateStatusLambda step and a CredentialsLambda step,
 * and exposes the result as a flow of CredentialsResult. The base class gets the per-argument
 * factory from argStateFactory, which returns one shared invoker instance.
 */
package app.subscription

import app.viewmodel.FlowViewModelBase
import net.galvivik.helper.feature.subscription.domain.entities.Credentials
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.catch
import kotlinx.coroutines.flow.flatMapConcat
import settings.SettingsDataSource

class CredentialsUseCase(
    val repository: SettingsDataSource
) : FlowViewModelBase<Credentials, CredentialsUseCase.CredentialsResult>(1) {

    private val credentialsUseCaseInvoker = CredentialsUseCaseInvoker()

    override fun argStateFactory(): (Credentials) -> Flow<CredentialsResult> {
        return credentialsUseCaseInvoker
    }

    inner class CredentialsUseCaseInvoker : (Credentials) -> Flow<CredentialsResult> {

        override fun invoke(credentials: Credentials): Flow<CredentialsResult> {
            // Each flatMapConcat starts its step only after the previous flow emits. The catch
            // operator hands any upstream exception, together with the collector, to
            // FlowErrorHandler.
            return repository.saveSettings(credentials)
                .flatMapConcat { UpdateStatusLambda(this@CredentialsUseCase)() }
                .flatMapConcat { CredentialsLambda(this@CredentialsUseCase, credentials)() }
                .let(::MappedStatusFlow)
                .catch { FlowErrorHandler()(this, it) }
        }
    }

    sealed class CredentialsResult {

        object Idle : CredentialsResult()

        object Done : CredentialsResult()
    }
}
