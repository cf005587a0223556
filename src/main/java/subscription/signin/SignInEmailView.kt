/*
 * Commands run once by default; the message and loading state are kept and replayed latest-only to
 * a re-attached dialog.
 */
package subscription.signin

import moxy.MvpView
import moxy.viewstate.strategy.alias.AddToEndSingle
import moxy.viewstate.strategy.alias.OneExecution

@OneExecution
interface SignInEmailView : MvpView {
    @AddToEndSingle
    fun showMessage(msg: String)

    @AddToEndSingle
    fun setLoading(loading: Boolean)

    fun clearEmailField()

    fun showSubscriptionActivated(color: Int, description: String)

    fun close()
}
