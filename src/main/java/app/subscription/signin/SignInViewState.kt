/*
 * Message text and loading flag are replayed to a recreated sign-in view. Dialogs, the sign-in
 * launch and the activation notice reach a view once.
 */
package app.subscription.signin

import android.content.Intent
import app.viewstate.CommandViewState

/** Moxy view state of SignInView: records each command, then forwards it to the attached views. */
class SignInViewState : CommandViewState<SignInView>(), SignInView {
    override fun showMessage(msg: String) = keep("showMessage") { it.showMessage(msg) }
    override fun showLoading(visible: Boolean) = keep("showLoading") { it.showLoading(visible) }
    override fun showInfoDialog() = once("showInfoDialog") { it.showInfoDialog() }
    override fun closeDialog() = once("closeDialog") { it.closeDialog() }
    /**
     * While no view is attached the sign-in Intent stays queued, so it is launched when a view
     * attaches instead of being lost.
     */
    override fun launchSignIn(signInIntent: Intent) =
        once("launchSignIn") { it.launchSignIn(signInIntent) }
    override fun showSubscriptionActivated(buttonTextColor: Int, message: String) =
        once("showSubscriptionActivated") { it.showSubscriptionActivated(buttonTextColor, message) }
}
