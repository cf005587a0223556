/*
 * Shows the subscription prices paywall as a Moxy dialog fragment and passes every user tap to
 * SubscriptionPricesPresenter. The presenter comes from Koin, with parameters built by
 * ContextProvider, and drives the screen back through the PricesView methods. It either fills a
 * web view with HTML or shows the default layout with month tabs, prices, agreement and buttons,
 * and it tells the fragment when to open PaymentActivity, show dialogs or dismiss itself.
 * Instances are built by newInstance, which puts the redirect source into the arguments.
 */
package app.paywall

import android.content.Intent
import android.content.res.ColorStateList
import android.graphics.Paint
import android.os.Bundle
import android.text.Spanned
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import androidx.core.view.isVisible
import com.example.savefromNew.R
import databinding.DialogSubscriptionPricesBinding
import androidx.appcompat.app.AlertDialog
import androidx.core.content.ContextCompat
import androidx.core.graphics.ColorUtils
import androidx.core.os.bundleOf
import androidx.core.view.ViewCompat
import by.kirich1409.viewbindingdelegate.viewBinding
import moxy.MvpAppCompatDialogFragment
import moxy.ktx.moxyPresenter
import org.koin.android.ext.android.get
import net.galvivik.helper.feature.subscription.presentation.payment.PaymentActivity
import net.galvivik.helper.feature.subscription.presentation.prices.SubscriptionPricesPresenter
import app.subscription.signin.SignInBottomSheet
import utils.UiUtils

class PricesDialogFragment() : MvpAppCompatDialogFragment(), PricesView {

    /**
     * The delegate binds to the fragment's root view, so it can be read only while that view
     * exists, from onViewCreated onward.
     */
    private val binding by viewBinding(DialogSubscriptionPricesBinding::bind)

    /**
     * Moxy keeps this presenter across configuration changes, and the Koin lookup receives the
     * parameter lambda from ContextProvider.
     */
    private val presenter: SubscriptionPricesPresenter by moxyPresenter {
        get<SubscriptionPricesPresenter>(parameters = ContextProvider(this))
    }

    override fun getTheme(): Int = R.style.TooltipDialogStyle

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View = inflater.inflate(R.layout.dialog_subscription_prices, container, false)

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        with(binding) {
            btnSignIn.setOnClickListener { presenter.onSignInClicked() }
            btnContinue.setOnClickListener { presenter.onContinueClicked() }
            btnContinueWithRegularVersion.setOnClickListener { presenter.onRegularVersionClicked() }
            ivClose.setOnClickListener { presenter.onCloseClicked() }
            // The clicked tab view is passed along so the presenter can recolor it.
            tvOneMonth.setOnClickListener { presenter.onOneMonthClicked(it) }
            tvSixMonths.setOnClickListener { presenter.onSixMonthsClicked(it) }
            tvAgreement.setOnClickListener { presenter.onAgreementClicked() }
            btnFreeDownload.setOnClickListener { presenter.onFreeDownloadClicked() }
            tvWatchAds.setOnClickListener { presenter.onWatchAdsClicked() }
            // By the time the listener runs, the click has already toggled the checkbox, so the
            // new checked state is sent.
            cbAgreement.setOnClickListener { presenter.onAgreementCheckboxClicked(cbAgreement.isChecked) }
        }
    }

    override fun showHtmlPaywall(html: String) {
        binding.wvPaywall.visibility = View.VISIBLE
        // INVISIBLE rather than GONE keeps the default layout's space while the web view covers
        // it.
        binding.groupDefaultPaywall.visibility = View.INVISIBLE
        // The raw HTML is loaded as a UTF-8 "text/html" document, not as a URL.
        binding.wvPaywall.loadData(html, "text/html", "UTF-8")
    }

    override fun showSignInButton() {
        binding.btnSignIn.visibility = View.VISIBLE
    }

    override fun setContinueButtonState(textRes: Int, isEnabled: Boolean) {
        with(binding.btnContinue) {
            // The text resource goes through UiUtils.applyBackground, so the label and background
            // change together.
            UiUtils.applyBackground(textRes, this)
            this.isEnabled = isEnabled
        }
    }

    override fun openPaymentScreen(contractId: Int, redirectFrom: String, isDiscountAvailable: Boolean) {
        // The extra keys must match the ones PaymentActivity reads back.
        val intent = Intent(context, PaymentActivity::class.java)
            .putExtra("extra_redirect_from", redirectFrom)
            .putExtra("extra_contract_id", contractId)
            .putExtra("extra_is_discount_available", isDiscountAvailable)
        startActivity(intent)
    }

    override fun showPrices(price: String, discountPrice: String) {
        binding.tvPrice.apply {
            text = price
            // Strikes through the regular price so it reads as the old price beside the discount
            // one.
            paintFlags = Paint.STRIKE_THRU_TEXT_FLAG
        }
        binding.tvDiscountPrice.text = discountPrice
    }

    override fun close() {
        dismiss()
    }

    override fun showInfoDialog() {
        val bottomSheet = SignInBottomSheet()
        bottomSheet.show(parentFragmentManager, null)
    }

    override fun showRegularVersionButton() {
        binding.btnContinueWithRegularVersion.visibility = View.VISIBLE
    }

    override fun showSubtitle(text: String, visibility: Boolean) {
        binding.tvWatchAds.run {
            isVisible = visibility
            setText(text)
        }
    }

    override fun showProPaywall() {
        // Undoes showHtmlPaywall by removing the web view from layout and showing the default
        // group again.
        binding.wvPaywall.visibility = View.GONE
        binding.groupDefaultPaywall.visibility = View.VISIBLE
        presenter.run {
            statusFlags = if (isRussian) 9 else 4017628
            // The six-month tab is highlighted first, then price option 1 is requested.
            updateTabColors(binding.tvSixMonths)
            showPrices(1)
        }
    }

    override fun setMonthButtonColors(
        oneBottomBg: Int,
        oneColorText: Int,
        sixBottomBg: Int,
        sixColorText: Int
    ) {
        val context = requireContext()
        val color = ColorStateList.valueOf(
            ColorUtils.setAlphaComponent(ContextCompat.getColor(context, R.color.primary), 31)
        )
        ViewCompat.setBackgroundTintList(binding.llMonthsButtons, color)
        with(binding.tvOneMonth) {
            UiUtils.applyBackground(oneBottomBg, this)
            setTextColor(oneColorText)
        }
        with(binding.tvSixMonths) {
            UiUtils.applyBackground(sixBottomBg, this)
            setTextColor(sixColorText)
        }
    }

    override fun showAgreement(
        isAgreementVisible: Boolean,
        title: Spanned,
        hint: String
    ) {
        binding.clAgreement.isVisible = isAgreementVisible
        binding.tvAgreement.text = title
        binding.tvAgreementHint.text = hint
    }

    override fun showAgreementDialog(text: String) {
        // If the fragment is detached and has no context, no dialog is shown.
        context?.let { context ->
            AlertDialog.Builder(context).apply {
                setView(R.layout.dialog_robokassa_agreement)
                setCancelable(false)
            }.show().apply {
                findViewById<TextView>(R.id.tv_description)?.run {
                    setText(text)
                }
                // Both the "got it" button and the title close the dialog, and cancel is turned
                // off, so one of them must be tapped.
                findViewById<TextView>(R.id.btn_got_it)?.run {
                    setOnClickListener { dismiss() }
                }
                findViewById<TextView>(R.id.tv_title)?.run {
                    setOnClickListener { dismiss() }
                }
            }
        }
    }

    override fun showFreeDownloadButton(btnText: String, orText: String, visible: Boolean) {
        // One visibility flag drives both the button and the "or" separator, so they always appear
        // or hide together.
        binding.btnFreeDownload.isVisible = visible
        binding.btnFreeDownload.text = btnText
        binding.tvOr.isVisible = visible
        binding.tvOr.text = orText
    }

    companion object FragmentFactory {
        fun newInstance(redirectFrom: String): PricesDialogFragment {
            val fragment = PricesDialogFragment()
            // This factory always sets the discount flag to false.
            fragment.arguments = bundleOf(
                "argument_redirect_from" to redirectFrom,
                "argument_is_discount_available" to false
            )
            return fragment
        }
    }
}
