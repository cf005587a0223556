/*
 * Opens the paywall through DownloadDialogController with an upgrade redirect tag. The test checks
 * the preselected and one-month prices, then that Continue starts PaymentActivity with a contract
 * id and the same redirect tag.
 */
package subs

import android.view.View
import android.widget.TextView
import androidx.core.view.isVisible
import app.paywall.PricesDialogFragment
import com.example.savefromNew.R
import net.galvivik.helper.feature.subscription.presentation.payment.PaymentActivity
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.koin.core.context.stopKoin
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf

/** The PRO banner opens the paywall; a plan shows its prices; Continue opens the checkout. */
@RunWith(RobolectricTestRunner::class)
class SubscriptionPaywallTest {
    @After fun tearDown() { stopKoin() }

    @Test fun upgradeOpensPaywallWithPlanPrices() {
        val activity = hostActivity()
        // This redirect tag must reach the checkout intent unchanged.
        controller.show(activity.supportFragmentManager, "subscription_upgrade_to_pro_click")
        // The test waits for a non-empty discount price, because the text is empty until the
        // prices have been filled in.
        waitFor("paywall with prices") {
            activity.shown<PricesDialogFragment>()?.view?.findViewById<TextView>(R.id.tv_discount_price)?.text?.isNotEmpty() == true
        }
        val root = activity.shown<PricesDialogFragment>()!!.requireView()
        fun price() = root.findViewById<TextView>(R.id.tv_discount_price).text.toString()
        // With six months preselected, the discount price reads $3.99.
        assertEquals("$3.99", price()) // six months is preselected
        assertTrue(root.findViewById<View>(R.id.btn_sign_in).isVisible)
        root.findViewById<View>(R.id.tv_one_month).performClick()
        // Picking one month sets the discount price to $5.99; the regular price is $11.99.
        waitFor("one-month price") { price() == "$5.99" }
        assertEquals("$11.99", root.findViewById<TextView>(R.id.tv_price).text.toString())

        root.findViewById<View>(R.id.btn_continue).performClick()
        // Peeking leaves the intent in place for nextStartedActivity below.
        waitFor("checkout started") { shadowOf(activity).peekNextStartedActivity() != null }
        val checkout = shadowOf(activity).nextStartedActivity
        assertEquals(PaymentActivity::class.java.name, checkout.component?.className)
        // The intent must carry the contract id and the redirect tag given to show().
        assertEquals(4017630, checkout.getIntExtra("extra_contract_id", 0))
        assertEquals("subscription_upgrade_to_pro_click", checkout.getStringExtra("extra_redirect_from"))
    }
}
