/*
 * Restores a subscription through SignInBottomSheet with a Google account, twice. A Firestore user
 * document keyed by the email holds its invoice id. The first sign-in, before PaymentServer
 * reports paid, must show the not-active toast and leave the flag unset. The second sign-in, after
 * setPaid, must set the stored paid flag.
 */
package subs

import android.app.Activity
import android.view.View
import app.subscription.signin.SignInBottomSheet
import com.example.savefromNew.R
import com.google.android.gms.auth.api.signin.GoogleSignIn
import com.google.firebase.firestore.FirebaseFirestore
import org.junit.After
import org.junit.Assert.assertFalse
import org.junit.Test
import org.junit.runner.RunWith
import org.koin.core.context.stopKoin
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadows.ShadowToast
import standin.PaymentServer

/** Restoring with a Google account: the status call answers paid only once a test set it. */
@RunWith(RobolectricTestRunner::class)
class SubscriptionRestoreTest {
    /**
     * Resets both the paid state and the sign-in account, so a later test starts without them.
     */
    @After fun tearDown() { PaymentServer.setPaid(null); GoogleSignIn.testAccountEmail = null; stopKoin() }

    @Test fun googleAccountRestoresPaidSubscription() {
        PaymentServer.start()
        val email = "restorer@example.com"
        // The document is keyed by the email and holds the invoice id PaymentServer gives that
        // email.
        FirebaseFirestore.getInstance().collection("users").document(email)
            .set(mapOf("email" to email, "invoiceId" to PaymentServer.invoiceOf(email)))
        // GoogleSignIn.testAccountEmail sets the account the sign-in will return.
        GoogleSignIn.testAccountEmail = email
        val activity = hostActivity()
        SignInBottomSheet().show(activity.supportFragmentManager, null)

        fun signIn() {
            waitFor("sign-in sheet") { activity.shown<SignInBottomSheet>()?.view != null }
            activity.shown<SignInBottomSheet>()!!.requireView().findViewById<View>(R.id.btn_sign_in).performClick()
            waitFor("account picker") { shadowOf(activity).peekNextStartedActivityForResult() != null }
            val picker = shadowOf(activity).nextStartedActivityForResult
            // Answers the recorded account-picker request with RESULT_OK, sending its own intent
            // back as the result data.
            shadowOf(activity).receiveResult(picker.intent, Activity.RESULT_OK, picker.intent)
        }
        signIn() // unpaid
        // The toast text is how an unpaid answer shows.
        waitFor("not-active answer") { ShadowToast.getTextOfLatestToast() == "No active subscription for this account" }
        assertFalse(isPaid())

        PaymentServer.setPaid(email)
        // The second sign-in runs the same path after the status call has been set to answer paid.
        signIn()
        waitFor("pro after restore") { isPaid() }
    }
}
