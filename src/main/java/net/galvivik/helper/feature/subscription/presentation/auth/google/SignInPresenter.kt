/*
 * Builds a Google Sign-In client when the first view attaches and gives its sign-in intent to the
 * view on click. It turns the returned activity result either into a call on GoogleAccountHandler
 * with the signed-in account or into a sign-in error message. The client is signed out when the
 * presenter is destroyed.
 */
package net.galvivik.helper.feature.subscription.presentation.auth.google

import android.content.Context
import android.content.Intent
import app.subscription.signin.GoogleAccountHandler
import com.example.savefromNew.R
import com.google.android.gms.auth.api.signin.GoogleSignIn
import com.google.android.gms.auth.api.signin.GoogleSignInClient
import com.google.android.gms.auth.api.signin.GoogleSignInOptions
import moxy.MvpPresenter
import app.subscription.signin.SignInView
import app.subscription.SubscriptionStatusByEmailUseCase
import subscription.entrance.SetStateTimerBannerUseCase

class SignInPresenter (
    val context: Context,
    val authRepository: SubscriptionStatusByEmailUseCase,
    val userRepository: SetStateTimerBannerUseCase
) : MvpPresenter<SignInView>() {

    /**
     * Null until onFirstViewAttach builds it, so a click that comes before then does nothing
     * because of the safe call.
     */
    private var signInClient: GoogleSignInClient? = null

    override fun onFirstViewAttach() {
        val gsoOptions =
            GoogleSignInOptions.Builder(GoogleSignInOptions.DEFAULT_SIGN_IN)
                .requestIdToken(context.getString(R.string.firebase_client_id))
                .requestEmail()
                .build()
        signInClient = GoogleSignIn.getClient(context, gsoOptions)

        viewState.showLoading(false)
    }

    override fun onDestroy() {
        // Clears the cached Google account when the presenter is destroyed.
        signInClient?.signOut()
    }

    fun onSignInClicked() {
        signInClient?.let { viewState.launchSignIn(it.signInIntent) }
    }

    // Success checks the account's subscription; any failure shows one generic sign-in error.
    fun onActivityResult(data: Intent?) {
        GoogleSignIn.getSignedInAccountFromIntent(data)
            .addOnSuccessListener { GoogleAccountHandler(this)(it) }
            .addOnFailureListener { viewState.showMessage(context.getString(R.string.sign_in_error)) }
    }
}
