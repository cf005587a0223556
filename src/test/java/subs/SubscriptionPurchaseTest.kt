/*
 * Opens PaymentActivity and reads the checkout URL its WebView loaded. It then fetches that URL
 * directly, first unpaid and then after PaymentServer.setPaid. The redirect the paid fetch returns
 * is fed to the WebView's client, and the test waits for the stored paid flag and a Firestore user
 * record with the matching invoice id.
 */
package subs

import android.content.Intent
import android.webkit.WebView
import androidx.test.core.app.ApplicationProvider
import com.example.savefromNew.R
import com.google.firebase.firestore.FirebaseFirestore
import net.galvivik.helper.feature.subscription.presentation.payment.PaymentActivity
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.koin.core.context.stopKoin
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import standin.PaymentServer
import java.net.HttpURLConnection
import java.net.URL

/** Buying in the web checkout; the stand-in redirects to the return host only once paid. */
@RunWith(RobolectricTestRunner::class)
class SubscriptionPurchaseTest {
    /**
     * Clears the paid state so it cannot leak into a later test.
     */
    @After fun tearDown() { PaymentServer.setPaid(null); stopKoin() }

    /**
     * Redirects are not followed, so the test sees the status and the Location header themselves.
     */
    private fun open(url: String) = (URL(url).openConnection() as HttpURLConnection).apply { instanceFollowRedirects = false }

    @Test fun paidCheckoutTurnsTheAppPro() {
        PaymentServer.start()
        val intent = Intent(ApplicationProvider.getApplicationContext(), PaymentActivity::class.java)
            .putExtra("extra_redirect_from", "subscription_upgrade_to_pro_click").putExtra("extra_contract_id", 4017628)
        val activity = Robolectric.buildActivity(PaymentActivity::class.java, intent).setup().get()
        val webView = activity.findViewById<WebView>(R.id.wv_checkout)
        // lastLoadedUrl stays null until the activity has loaded the checkout page.
        waitFor("checkout page loaded") { shadowOf(webView).lastLoadedUrl != null }
        val checkoutUrl = shadowOf(webView).lastLoadedUrl

        // While unpaid, the fetch answers 200 with no redirect, and the stored flag stays false.
        assertEquals(200, open(checkoutUrl).responseCode) // unpaid: the page stays
        assertFalse(isPaid())

        val email = "buyer@example.com"
        PaymentServer.setPaid(email)
        // Once paid, the same URL answers with a redirect to the return host.
        val redirect = open(checkoutUrl).getHeaderField("Location")
        assertTrue(redirect.startsWith("https://return.vendor.example/"))
        // Passes the redirect to the WebView's client as a page start, which is where the app
        // recognises the return host.
        shadowOf(webView).webViewClient.onPageStarted(webView, redirect, null)

        waitFor("pro after the return page") { isPaid() }
        val users = FirebaseFirestore.getInstance().collection("users").whereEqualTo("email", email)
        // The record must hold the invoice id that PaymentServer gives this email.
        waitFor("buyer recorded in Firestore") { users.get().result.documents.any { it.get("invoiceId") == PaymentServer.invoiceOf(email) } }
    }
}
