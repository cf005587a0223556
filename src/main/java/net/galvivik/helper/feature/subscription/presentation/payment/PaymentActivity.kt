/*
 * Hosts a checkout page in a WebView and passes each page the WebView starts loading to
 * PaymentPresenter. The return host activates the subscription from its query, and the merchant
 * page's URL is stored on the presenter. The success page starts a payment check against that
 * stored URL, and the fail page shows an error. The presenter calls back into this activity
 * through its viewState and the PaymentView methods below.
 */
package net.galvivik.helper.feature.subscription.presentation.payment

import android.graphics.Bitmap
import android.net.Uri
import android.os.Bundle
import android.webkit.WebView
import android.webkit.WebViewClient
import android.widget.TextView
import androidx.appcompat.app.AlertDialog
import androidx.core.content.ContextCompat
import androidx.core.view.isVisible
import by.kirich1409.viewbindingdelegate.viewBinding
import com.example.savefromNew.R
import com.google.android.material.dialog.MaterialAlertDialogBuilder
import kotlinx.coroutines.flow.catch
import kotlinx.coroutines.flow.launchIn
import kotlinx.coroutines.flow.onEach
import moxy.MvpAppCompatActivity
import moxy.ktx.moxyPresenter
import moxy.presenterScope
import net.galvivik.helper.feature.subscription.enable.databinding.ActivityPaymentBinding
import org.koin.android.ext.android.get
import org.koin.core.parameter.parametersOf
import app.payment.PaymentButtonClickListener
import app.payment.PaymentCloseClickListener
import app.payment.PaymentView

class PaymentActivity : MvpAppCompatActivity(R.layout.activity_payment), PaymentView {

    private val binding by viewBinding(ActivityPaymentBinding::bind)

    /**
     * moxyPresenter keeps one PaymentPresenter across configuration changes, and Koin builds it
     * with the intent extras as parameters.
     */
    val presenter by moxyPresenter { get<PaymentPresenter> { parametersOf(intent.extras) } }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)

        with(binding.wvCheckout) {
            settings.javaScriptEnabled = true
            webViewClient = object : WebViewClient() {
                override fun onPageStarted(
                    view: WebView?,
                    url: String,
                    favicon: Bitmap?,
                ) {
                    val context = presenter.context
                    val pageUri = Uri.parse(url)
                    // The merchant branch must match on an earlier page than the success branch,
                    // because the payment check reads the merchantUrl stored there.
                    if (pageUri.host.equals("return.vendor.example", ignoreCase = true)) {
                        try {
                            val uri = pageUri
                            // Missing parameters become empty strings, so a return query with only
                            // invoice_id=42 still calls activateSubscription("42", "").
                            val invoiceId = uri.getQueryParameter("invoice_id") ?: ""
                            val email = uri.getQueryParameter("invoiceContact_email") ?: ""
                            presenter.activateSubscription(invoiceId, email)
                        } catch (e: NullPointerException) {
                            presenter.viewState.showError(
                                context.getString(R.string.subscription_error_activate)
                            )
                        }
                    } else if (url.startsWith("https://auth.robokassa.ru/Merchant/Index.aspx?MerchantLogin")) {
                        // remember the merchant page to check the payment made on it later
                        presenter.merchantUrl = url
                    } else if (url.startsWith("https://checkout.vendor.example/billing/robokassa-sf/success")) {
                        // catch sits after onEach, so an exception from the check or from
                        // onPaymentChecked reaches onPaymentCheckFailed.
                        with(presenter) { paymentRepository.checkPayment(merchantUrl) }
                            .onEach { presenter.onPaymentChecked(it) }
                            .catch { presenter.onPaymentCheckFailed(it) }
                            .launchIn(presenter.presenterScope)
                    } else if (url.startsWith("https://checkout.vendor.example/billing/robokassa-sf/fail")) {
                        presenter.viewState.showError(
                            context.getString(R.string.subscription_cancel_payment)
                        )
                    }
                }

                override fun onPageCommitVisible(view: WebView, url: String?) {
                    // Sent on every visible page, and through setButtonEnabled below it hides
                    // pbLoading.
                    presenter.viewState.setButtonEnabled(false)
                }
            }
        }

        // The close listener with 0 serves until the first setLoading call replaces it.
        binding.toolbar.setNavigationOnClickListener(PaymentCloseClickListener(this, 0))
    }

    // region override methods

    override fun showMessage(msg: String) {
        // The string is loaded into the checkout WebView as a URL.
        binding.wvCheckout.loadUrl(msg)
    }

    override fun setLoading(loading: Boolean) {
        binding.llPaymentCompleting.isVisible = loading
        // Replaced on each call, so the navigation button always follows the latest loading flag.
        binding.toolbar.setNavigationOnClickListener(PaymentButtonClickListener(loading, this))
    }

    override fun showError(msg: String) {
        // Only OK closes this dialog, and it finishes the activity through hideDialog on the view
        // state.
        MaterialAlertDialogBuilder(this)
            .setTitle(msg)
            .setCancelable(false)
            .setPositiveButton(R.string.app_ok) { _, _ -> presenter.viewState.hideDialog() }
            .show()
    }

    override fun hideDialog() {
        finish()
    }

    override fun showPaymentFailed() {
        binding.wvCheckout.isVisible = false
    }

    override fun showUrl(msg: String) {

        val dialog = MaterialAlertDialogBuilder(this)
            .setView(R.layout.dialog_subscription_activated)
            .setPositiveButton(R.string.paywall_i_got_it, null)
            .show()

        // The dialog's views exist only after show(), so the lookup must come after it.
        dialog.findViewById<TextView>(R.id.tv_description)?.text =
            msg

        with(dialog.getButton(AlertDialog.BUTTON_POSITIVE)) {
            setTextColor(ContextCompat.getColor(this@PaymentActivity, R.color.background_pro))
            // Setting the listener after show() replaces the positive button's usual dismiss
            // handling.
            setOnClickListener(PaymentCloseClickListener(this@PaymentActivity, 1))
        }
        // Back press and outside taps do not close the dialog, so only the button can close it.
        dialog.setCancelable(false)
    }

    override fun setButtonEnabled(enabled: Boolean) {
        binding.pbLoading.isVisible = enabled
    }

    // endregion
}
