/*
 * An onStart action that turns the loading indicator on before the sign-in flow emits; it emits
 * nothing itself.
 */
package app.subscription.signin

import kotlinx.coroutines.flow.FlowCollector
import net.galvivik.helper.feature.subscription.presentation.auth.google.SignInPresenter

class SignInLoadingCoroutine(
    private val presenter: SignInPresenter
) : suspend (FlowCollector<Boolean>) -> Unit {
    override suspend fun invoke(collector: FlowCollector<Boolean>) {
        with(presenter) {
            viewState.showLoading(true)
        }
    }
}
