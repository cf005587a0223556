/*
 * Starts the sign-in chain for a Google account. Its email goes to authRepository, loading is
 * shown on start, and each emitted status goes to SubscriptionCheckCoroutine, all in the
 * presenter's scope. An account without an email starts nothing.
 */
package app.subscription.signin

import com.google.android.gms.auth.api.signin.GoogleSignInAccount
import kotlinx.coroutines.flow.launchIn
import kotlinx.coroutines.flow.onEach
import kotlinx.coroutines.flow.onStart
import moxy.presenterScope
import net.galvivik.helper.feature.subscription.presentation.auth.google.SignInPresenter

class GoogleAccountHandler(
    private val presenter: SignInPresenter
) : (GoogleSignInAccount) -> Unit {
    override fun invoke(account: GoogleSignInAccount) {
        with(presenter) {
            account.email
                ?.let(authRepository::execute)
                ?.onStart(SignInLoadingCoroutine(presenter))
                ?.onEach(SubscriptionCheckCoroutine(presenter))
                ?.launchIn(presenterScope)
        }
    }
}
