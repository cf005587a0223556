// Stand-in for Google Sign-In (com.google.android.gms:play-services-auth): there is no Google
// account on this machine; a test may set one (GoogleSignIn.testAccountEmail), then the sign-in
// intent's result carries it.
package com.google.android.gms.auth.api.signin

import android.content.Context
import android.content.Intent
import com.google.android.gms.tasks.Task
import com.google.android.gms.tasks.Tasks

object GoogleSignIn {
    /** The account a finished sign-in returns; null: no account (sign-in fails). Set by tests only. */
    @JvmStatic var testAccountEmail: String? = null

    internal const val EXTRA_EMAIL = "standin_google_account_email"

    @JvmStatic fun getClient(context: Context, options: GoogleSignInOptions) = GoogleSignInClient(context)

    @JvmStatic fun getSignedInAccountFromIntent(data: Intent?): Task<GoogleSignInAccount> =
        data?.getStringExtra(EXTRA_EMAIL)?.let { Tasks.forResult(GoogleSignInAccount(it)) }
            ?: Tasks.forException(Exception("Sign-in failed: no Google account"))
}

class GoogleSignInClient internal constructor(private val context: Context) {
    /** The account picker's answer: the result intent it would return. */
    val signInIntent: Intent
        get() = Intent("com.google.android.gms.auth.GOOGLE_SIGN_IN").setPackage(context.packageName)
            .also { i -> GoogleSignIn.testAccountEmail?.let { i.putExtra(GoogleSignIn.EXTRA_EMAIL, it) } }

    fun signOut(): Task<Void?> = Tasks.forResult(null)
}

class GoogleSignInAccount internal constructor(val email: String?)

class GoogleSignInOptions private constructor() {
    class Builder(@Suppress("UNUSED_PARAMETER") options: GoogleSignInOptions) {
        fun requestIdToken(serverClientId: String) = this
        fun requestEmail() = this
        fun build() = GoogleSignInOptions()
    }

    companion object {
        @JvmField val DEFAULT_SIGN_IN = GoogleSignInOptions()
    }
}
