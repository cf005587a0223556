package app.paywall

import android.content.Intent
import android.content.res.ColorStateList
import android.graphics.Paint
import android.os.Bundle
import android.support.v4.media.session.g_2
import android.text.Spanned
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.webkit.WebView
import android.widget.CheckBox
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.ScrollView
import android.widget.TextView
import androidx.activity.m_2
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.constraintlayout.widget.Group
import androidx.core.view.isVisible
import androidx.fragment.app.Fragment
import com.adcolony.sdk.l0_2
import com.example.savefromNew.R
import com.google.android.material.button.MaterialButton
import com.vungle.warren.utility.e_2
import compat.ViewSupport
import content.ResourceTools
import databinding.DialogSubscriptionPricesBinding
import dialogs.AlertDialogBuilder
import graphics.ColorTools
import listeners.SignInClickListener
import moxy.MvpAppCompatDialogFragment
import moxy.ktx.MoxyKtxDelegate
import net.galvivik.helper.feature.subscription.presentation.payment.PaymentActivity
import net.galvivik.helper.feature.subscription.presentation.prices.SubscriptionPricesPresenter
import app.subscription.signin.SignInBottomSheet
import utils.UiUtils
import viewbinding.ViewFinder

/**
 * Dialog for picking a subscription period. Every click goes to the presenter, and it only applies
 * the state the presenter sends back through PricesView.
 */
class PricesDialogFragment() : MvpAppCompatDialogFragment(), PricesView {

    /**
     * BindingFactory builds this from requireView(), so it can only be read between onCreateView
     * and onDestroyView.
     */
    private val binding: DialogSubscriptionPricesBinding by e_2.G(this, BindingFactory())

    /**
     * Moxy keeps the presenter across recreation. The factory block below runs only when there is
     * no stored instance.
     */
    private val presenter: SubscriptionPricesPresenter by MoxyKtxDelegate(
        mvpDelegate,
        g_2.c(mvpDelegate, "mvpDelegate", SubscriptionPricesPresenter::class.java, ".presenter")
    ) {
        l0_2
            .q(this)
            .a(
                ContextProvider(this),
                SubscriptionPricesPresenter::class,
                null
            )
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
            tvOneMonth.setOnClickListener { presenter.onOneMonthClicked() }
            tvSixMonths.setOnClickListener { presenter.onSixMonthsClicked() }
            tvAgreement.setOnClickListener { presenter.onAgreementClicked() }
            btnFreeDownload.setOnClickListener { presenter.onFreeDownloadClicked() }
            tvWatchAds.setOnClickListener { presenter.onWatchAdsClicked() }
            // A CheckBox toggles itself before its OnClickListener runs, so isChecked already
            // holds the new state.
            cbAgreement.setOnClickListener { presenter.onAgreementCheckboxClicked(cbAgreement.isChecked) }
        }
    }

    override fun showHtmlPaywall(html: String) {
        binding.wvPaywall.visibility = View.VISIBLE
        // INVISIBLE keeps the default paywall's layout space. showProPaywall uses GONE for the web
        // view instead.
        binding.groupDefaultPaywall.visibility = View.INVISIBLE
        binding.wvPaywall.loadData(html, "text/html", "UTF-8")
    }

    override fun showSignInButton() {
        binding.btnSignIn.visibility = View.VISIBLE
    }

    override fun setContinueButtonState(textRes: Int, isEnabled: Boolean) {
        with(binding.btnContinue) {
            UiUtils.applyBackground(textRes, this)
            this.isEnabled = isEnabled
        }
    }

    override fun openPaymentScreen(contractId: Int, redirectFrom: String, isDiscountAvailable: Boolean) {
        val intent = Intent(context, PaymentActivity::class.java)
            .putExtra("extra_redirect_from", redirectFrom)
            .putExtra("extra_contract_id", contractId)
            .putExtra("extra_is_discount_available", isDiscountAvailable)
        startActivity(intent)
    }

    override fun showPrices(price: String, discountPrice: String) {
        binding.tvPrice.apply {
            text = price
            // This assignment replaces the whole flag set rather than adding strike-through to the
            // flags already there.
            paintFlags = Paint.STRIKE_THRU_TEXT_FLAG
        }
        binding.tvDiscountPrice.text = discountPrice
    }

    override fun close() {
        dismiss()
    }

    override fun showInfoDialog() {
        // The sheet is hosted by the parent fragment manager, not this dialog's child manager. The
        // null tag means it can't be found later by tag.
        val bottomSheet = SignInBottomSheet()
        bottomSheet.show(parentFragmentManager, null)
    }

    override fun showRegularVersionButton() {
        binding.btnContinueWithRegularVersion.visibility = View.VISIBLE
    }

    override fun showSubtitle(text: String, visibility: Boolean) {
        binding.tvWatchAds.run {
            // The text is set even when the view is hidden, so it is already in place if a later
            // call shows it.
            isVisible = visibility
            setText(text)
        }
    }

    override fun showProPaywall() {
        binding.wvPaywall.visibility = View.GONE
        binding.groupDefaultPaywall.visibility = View.VISIBLE
        // Moxy replays this call on reattach, so the contract choice and the six-month default
        // below run again after recreation.
        presenter.run {
            contractId = if (useAlternativeContract) 9 else 4017628
            setInitialColorState(binding.tvSixMonths)
            selectSixMonthsByDefault(1)
        }
    }

    override fun setMonthButtonColors(
        oneBottomBg: Int,
        oneColorText: Int,
        sixBottomBg: Int,
        sixColorText: Int
    ) {
        val context = requireContext()
        // The container tint is the primary color with alpha 31 applied by ColorTools. It does not
        // depend on the arguments.
        val color = ColorStateList.valueOf(
            ColorTools.withAlpha(ResourceTools.getColor(context, R.color.primary), 31)
        )
        ViewSupport.Impl.setBackgroundTintList(binding.llMonthsButtons, color)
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
        // Nothing is shown while the fragment is detached from a context.
        context?.let { context ->
            AlertDialogBuilder(context).apply {
                setView(R.layout.dialog_robokassa_agreement)
                // The dialog is not cancelable, so back presses and outside taps leave it open.
                // btn_got_it dismisses it.
                params.cancelable = false
            }.create().apply {
                // Each lookup is skipped when its view is absent, so a missing view causes no
                // error here.
                findViewById<TextView>(R.id.tv_description)?.run {
                    setText(text)
                }
                findViewById<TextView>(R.id.btn_got_it)?.run {
                    setOnClickListener { dismiss() }
                }
                findViewById<TextView>(R.id.tv_title)?.run {
                    setOnClickListener(SignInClickListener(this@apply, 2))
                }
            }
        }
    }

    override fun showFreeDownloadButton(btnText: String, orText: String, visible: Boolean) {
        binding.btnFreeDownload.isVisible = visible
        binding.btnFreeDownload.text = btnText
        // The "or" separator shares the button's visibility, so it never shows on its own.
        binding.tvOr.isVisible = visible
        binding.tvOr.text = orText
    }

    /**
     * Looks up every required view by id in a fixed order and fails on the first one that is
     * absent.
     */
    private class BindingFactory :
        (Fragment) -> DialogSubscriptionPricesBinding {
        override fun invoke(fragment: Fragment): DialogSubscriptionPricesBinding {
            val view = fragment.requireView()
            // Holds the id being looked up, so the first missing view can be reported.
            var id = R.id.btn_continue
            run {
                // A view of the wrong type throws ClassCastException at the cast instead of
                // reaching the missing-view error.
                val btnContinue = ViewFinder.findChildViewById(id, view) as MaterialButton? ?: return@run
                id = R.id.btn_continue_with_regular_version
                val btnContinueWithRegularVersion =
                    ViewFinder.findChildViewById(id, view) as MaterialButton? ?: return@run
                id = R.id.btn_free_download
                val btnFreeDownload = ViewFinder.findChildViewById(id, view) as MaterialButton? ?: return@run
                id = R.id.btn_sign_in
                val btnSignIn = ViewFinder.findChildViewById(id, view) as MaterialButton? ?: return@run
                id = R.id.cb_agreement
                val cbAgreement = ViewFinder.findChildViewById(id, view) as CheckBox? ?: return@run
                id = R.id.cl_agreement
                val clAgreement = ViewFinder.findChildViewById(id, view) as ConstraintLayout? ?: return@run
                id = R.id.cl_prices
                // This lookup only checks that the view exists and discards the result. The other
                // unassigned lookups below work the same way.
                ViewFinder.findChildViewById(id, view) as ConstraintLayout? ?: return@run
                id = R.id.group_default_paywall
                val groupDefaultPaywall = ViewFinder.findChildViewById(id, view) as Group? ?: return@run
                id = R.id.iv_close
                val ivClose = ViewFinder.findChildViewById(id, view) as ImageView? ?: return@run
                id = R.id.ll_months_buttons
                val llMonthsButtons = ViewFinder.findChildViewById(id, view) as LinearLayout? ?: return@run
                id = R.id.ll_subscription_info
                ViewFinder.findChildViewById(id, view) as LinearLayout? ?: return@run
                id = R.id.tv_agreement
                val tvAgreement = ViewFinder.findChildViewById(id, view) as TextView? ?: return@run
                id = R.id.tv_agreement_hint
                val tvAgreementHint = ViewFinder.findChildViewById(id, view) as TextView? ?: return@run
                id = R.id.tv_discount_price
                val tvDiscountPrice = ViewFinder.findChildViewById(id, view) as TextView? ?: return@run
                id = R.id.tv_one_month
                val tvOneMonth = ViewFinder.findChildViewById(id, view) as TextView? ?: return@run
                id = R.id.tv_one_price_period
                ViewFinder.findChildViewById(id, view) as TextView? ?: return@run
                id = R.id.tv_or
                val tvOr = ViewFinder.findChildViewById(id, view) as TextView? ?: return@run
                id = R.id.tv_price
                val tvPrice = ViewFinder.findChildViewById(id, view) as TextView? ?: return@run
                id = R.id.tv_seven_days_free
                ViewFinder.findChildViewById(id, view) as TextView? ?: return@run
                id = R.id.tv_six_months
                val tvSixMonths = ViewFinder.findChildViewById(id, view) as TextView? ?: return@run
                id = R.id.tv_subtitle_pro
                ViewFinder.findChildViewById(id, view) as TextView? ?: return@run
                id = R.id.tv_title_pro
                ViewFinder.findChildViewById(id, view) as TextView? ?: return@run
                id = R.id.tv_watch_ads
                val tvWatchAds = ViewFinder.findChildViewById(id, view) as TextView? ?: return@run
                id = R.id.view_prices_border
                // Any View type is accepted here because no cast is applied.
                ViewFinder.findChildViewById(id, view) ?: return@run
                id = R.id.wv_paywall
                val wvPaywall = ViewFinder.findChildViewById(id, view) as WebView? ?: return@run
                return DialogSubscriptionPricesBinding(
                    view as ScrollView,
                    btnContinue,
                    btnContinueWithRegularVersion,
                    btnFreeDownload,
                    btnSignIn,
                    cbAgreement,
                    clAgreement,
                    groupDefaultPaywall,
                    ivClose,
                    llMonthsButtons,
                    tvAgreement,
                    tvAgreementHint,
                    tvDiscountPrice,
                    tvOneMonth,
                    tvOr,
                    tvPrice,
                    tvSixMonths,
                    tvWatchAds,
                    wvPaywall
                )
            }
            // Reached only when a lookup returned null, and id then names that view. For example,
            // a missing tv_or reports its full resource name.
            val resourceName = view.resources.getResourceName(id)
            throw NullPointerException("Missing required view with ID: $resourceName")
        }
    }

    companion object FragmentFactory {
        fun newInstance(redirectFrom: String): PricesDialogFragment {
            val fragment = PricesDialogFragment()
            // This factory always sets the discount flag to false.
            fragment.arguments = m_2.l(
                "argument_redirect_from" to redirectFrom,
                "argument_is_discount_available" to false
            )
            return fragment
        }
    }
}
