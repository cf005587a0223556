package subscription.signin

import app.viewstate.CommandViewState

/** Moxy view state of SignInEmailView: records each command, then forwards it to the attached views. */
class SignInEmailViewState : CommandViewState<SignInEmailView>(), SignInEmailView {
    override fun showMessage(msg: String) = keep("showMessage") { it.showMessage(msg) }
    override fun setLoading(loading: Boolean) = keep("setLoading") { it.setLoading(loading) }
    override fun clearEmailField() = once("clearEmailField") { it.clearEmailField() }
    override fun showSubscriptionActivated(color: Int, description: String) =
        once("showSubscriptionActivated") { it.showSubscriptionActivated(color, description) }
    override fun close() = once("close") { it.close() }
}
