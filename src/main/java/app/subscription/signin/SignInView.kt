/*
 * Commands the presenter sends to the sign-in screen. By default moxy keeps the latest call of
 * each command and replays it, while OneExecution commands run once and are not kept.
 */
package app.subscription.signin

import android.content.Intent
import androidx.annotation.ColorInt
import moxy.MvpView
import moxy.viewstate.strategy.alias.AddToEndSingle
import moxy.viewstate.strategy.alias.OneExecution

@AddToEndSingle
interface SignInView : MvpView {

    fun showMessage(msg: String)
    fun showLoading(visible: Boolean)

    @OneExecution
    fun showInfoDialog()

    @OneExecution
    fun closeDialog()

    @OneExecution
    fun launchSignIn(signInIntent: Intent)

    @OneExecution
    fun showSubscriptionActivated(
        @ColorInt buttonTextColor: Int,
        message: String
    )
}
