/*
 * Drives the payment screen. On first attach it combines the trial-availability and geo flows,
 * picks a checkout plan id and builds a checkout URL for the view. It also activates a
 * subscription from entered credentials. Values read from the extras Bundle at construction stay
 * fixed, while isTrial and isRobokassa are overwritten on each combined emission and later read by
 * the activation analytics. The flows it collects are launched in presenterScope, and results
 * reach the screen only through viewState calls.
 */
package net.galvivik.helper.feature.subscription.presentation.payment

import android.content.Context
import android.os.Bundle
import app.payment.OnPurchaseResultFlow
import net.galvivik.helper.feature.subscription.domain.entities.Credentials
import kotlinx.coroutines.flow.Flow
import app.drm.Analytics
import app.payment.PaymentView
import app.subscription.CredentialsUseCase
import app.subscription.IsGeoRuUseCase
import app.subscription.IsTrialAvailableUseCase
import app.subscription.SubscriptionByUrlUseCase
import com.example.savefromNew.R
import kotlinx.coroutines.flow.combine
import kotlinx.coroutines.flow.launchIn
import kotlinx.coroutines.flow.onEach
import kotlinx.coroutines.flow.onStart
import moxy.MvpPresenter
import moxy.presenterScope
import subscription.entrance.SetStateTimerBannerUseCase

@Suppress("LongParameterList")
class PaymentPresenter(
    val context: Context,
    private val analytics: Analytics,
    private val billing: CredentialsUseCase,
    private val discountFlow: IsTrialAvailableUseCase,
    val paymentRepository: SubscriptionByUrlUseCase,
    private val paymentFlow: SetStateTimerBannerUseCase,
    private val trialFlow: IsGeoRuUseCase,
    extras: Bundle
) : MvpPresenter<PaymentView>() {

    /**
     * Missing extras fall back: redirectFrom to an empty string, contractId to CONTRACT_ID and
     * discountAvailable to false.
     */
    private val redirectFrom = extras.getString(EXTRA_REDIRECT_FROM).orEmpty()
    private val contractId = extras.getInt(EXTRA_CONTRACT_ID, CONTRACT_ID)
    private val discountAvailable =
        extras.getBoolean(EXTRA_IS_DISCOUNT_AVAILABLE, false)

    private var selectedPeriod = SIX_MONTHS
    private var promoCode = ""
    /**
     * These starting values, true and false, stay in place until the combined flow first emits, so
     * anything reading them earlier sees these defaults.
     */
    private var isTrial = true
    private var isRobokassa = false

    override fun onDestroy() {
        analytics.logEvent(PAYMENT_CLOSED, emptyMap())
    }

    override fun onFirstViewAttach() {
        // Only MONTH_WITH_TRIAL and MONTH_PLAN count as one month. The default CONTRACT_ID, for
        // example, gives "six_months".
        selectedPeriod = when (contractId) {
            MONTH_WITH_TRIAL,
            MONTH_PLAN
            -> ONE_MONTH
            else -> SIX_MONTHS
        }
        viewState.setButtonEnabled(true)

        val trialFlags = trialFlow.execute()
        // combine emits only after both flows have emitted once, then again on every new value
        // from either. Each time, the opened event is logged and the URL is rebuilt.
        discountFlow.execute()
            .combine(trialFlags) { trialFlag, discountFlag ->
                Pair(
                    trialFlag,
                    discountFlag
                )
            }
            .onEach { (trial, discount) ->
                // isTrial takes the trial-available value (the first of the pair), and isRobokassa
                // the geo RU value.
                isTrial = trial
                isRobokassa = discount
                analytics.logEvent(
                    PAYMENT_OPENED,
                    mapOf(
                        PARAM_REDIRECT_FROM to redirectFrom,
                        PARAM_SELECTED_PERIOD to selectedPeriod,
                        PARAM_IS_BLUESNAP to !isRobokassa
                    )
                )
                // Checkout plan chosen from the requested contract, the trial flag and the discount flag
                val planId = when {
                    // Branches are checked in order, and the trial and discount variants apply
                    // only to MONTH_WITH_TRIAL and SIX_MONTHS_WITH_TRIAL. For example,
                    // SIX_MONTHS_WITH_TRIAL with isTrial false and discountAvailable true gives
                    // 4019108.
                    isTrial && contractId == MONTH_WITH_TRIAL && !discountAvailable
                    ->
                        MONTH_WITH_TRIAL
                    !isTrial && contractId == MONTH_WITH_TRIAL && !discountAvailable
                    ->
                        MONTH_WITHOUT_TRIAL
                    isTrial && contractId == SIX_MONTHS_WITH_TRIAL && !discountAvailable
                    ->
                        SIX_MONTHS_WITH_TRIAL
                    !isTrial && contractId == SIX_MONTHS_WITH_TRIAL && !discountAvailable
                    ->
                        SIX_MONTHS_WITHOUT_TRIAL
                    isTrial && contractId == MONTH_WITH_TRIAL && discountAvailable
                    ->
                        MONTH_WITHOUT_TRIAL_WITH_DISCOUNT
                    !isTrial && contractId == MONTH_WITH_TRIAL && discountAvailable
                    ->
                        MONTH_WITHOUT_TRIAL_WITH_DISCOUNT_AND_WITHOUT_TRIAL
                    isTrial && contractId == SIX_MONTHS_WITH_TRIAL && discountAvailable
                    ->
                        SIX_MONTHS_WITHOUT_TRIAL_WITH_DISCOUNT
                    !isTrial && contractId == SIX_MONTHS_WITH_TRIAL && discountAvailable
                    ->
                        SIX_MONTHS_WITHOUT_TRIAL_WITH_DISCOUNT_AND_WITHOUT_TRIAL
                    // MONTH_PLAN and SIX_MONTHS_PLAN map to themselves whatever discountAvailable
                    // is.
                    contractId == MONTH_PLAN && !discountAvailable
                            ||
                            contractId == MONTH_PLAN && discountAvailable
                    ->
                        MONTH_PLAN
                    contractId == SIX_MONTHS_PLAN && !discountAvailable
                            ||
                            contractId == SIX_MONTHS_PLAN && discountAvailable
                    ->
                        SIX_MONTHS_PLAN
                    // Any other contractId, such as the default 4015986, is handled here. It gets
                    // CONTRACT_ID or CONTRACT_ID_NO_TRIAL by the trial flag when isRobokassa is
                    // false, and MONTH_PLAN when it is true.
                    !isRobokassa && isTrial
                    ->
                        CONTRACT_ID
                    !isRobokassa && !isTrial
                    ->
                        CONTRACT_ID_NO_TRIAL
                    else -> MONTH_PLAN
                }
                val checkoutHost = context.getString(R.string.payment_api_url)
                // With isRobokassa true and planId 4017630, the URL is the host followed by
                // billing/robokassa/checkout?planId=4017630. Otherwise the plan goes into the
                // query as sku<planId>=1, after the store and skin ids.
                val url = if (isRobokassa) {
                    "$checkoutHost$BASE_ROBOKASSA_CHECKOUT_URL$planId"
                } else {
                    "$checkoutHost$BASE_URL$STORE_ID" +
                            "&skinId=$SKIN_ID&sku$planId=$QUANTITY"
                }
                viewState.showMessage(url)
            }
            .launchIn(presenterScope)

    }


    /**
     * Each call starts a new collection of billing's result flow. The name argument becomes
     * Credentials.invoiceId and password becomes Credentials.email.
     */
    fun saveSubscriptionInfoAndActivatePro(name: String, password: String) {
        billing.execute(Credentials(invoiceId = name, email = password))
            .onStart {
                viewState.showPaymentFailed()
                viewState.setButtonEnabled(true)
            }
            .onEach {
                when (it) {
                    CredentialsUseCase.CredentialsResult.Done -> {
                        // The logged trial and bluesnap values come from the last combined
                        // emission in onFirstViewAttach, or from the initial true and false if it
                        // has not emitted yet.
                        analytics.logEvent(
                            SUBSCRIPTION_ACTIVATED_SIGN_IN,
                            mapOf(
                                PARAM_IS_TRIAL to isTrial,
                                PARAM_REDIRECT_FROM to redirectFrom,
                                PARAM_SELECTED_PERIOD to selectedPeriod,
                                PARAM_IS_BLUESNAP to !isRobokassa,
                            )
                        )
                        // Launched as its own collection, so the view updates below run without
                        // waiting for it.
                        paymentFlow.execute(false)
                            .launchIn(presenterScope)

                        viewState.setButtonEnabled(false)
                        viewState.showUrl(context.getString(R.string.paywall_successful_pro_version))
                    }
                    CredentialsUseCase.CredentialsResult.Idle -> {
                        analytics.logEvent(SUBSCRIPTION_ACTIVATE_SIGN_IN_ERROR, emptyMap())
                        viewState.showError(
                            context.getString(R.string.subscription_error_activate)
                        )
                    }
                }
            }
            .launchIn(presenterScope)
    }

    /** The Robokassa merchant page, whose payment is checked when the success page opens. */
    var merchantUrl = ""

    /**
     * Forwards its arguments in order, so invoiceId and email end up in the matching Credentials
     * fields.
     */
    fun activateSubscription(invoiceId: String, email: String) = saveSubscriptionInfoAndActivatePro(invoiceId, email)

    /**
     * Declared as a member extension, so it can only be called with this presenter in scope. It
     * returns the execute flow without collecting it.
     */
    fun SubscriptionByUrlUseCase.checkPayment(url: String): Flow<SubscriptionByUrlUseCase.SubscriptionResult> = execute(url)

    /**
     * Wraps this presenter in a new OnPurchaseResultFlow and suspends until its run has handled
     * the result.
     */
    suspend fun onPaymentChecked(result: SubscriptionByUrlUseCase.SubscriptionResult) = OnPurchaseResultFlow(this).run(result)

    fun onPaymentCheckFailed(error: Throwable) {
        viewState.showPaymentFailed()
        viewState.showError(context.getString(R.string.subscription_payment_fail))
        viewState.setLoading(false)
    }

    companion object {
        /**
         * Appended after the payment_api_url host, with the plan id added at the end.
         */
        private const val BASE_ROBOKASSA_CHECKOUT_URL =
            "billing/robokassa/checkout?planId="

        private const val EXTRA_REDIRECT_FROM = "extra_redirect_from"
        private const val EXTRA_CONTRACT_ID = "extra_contract_id"
        private const val EXTRA_IS_DISCOUNT_AVAILABLE = "extra_is_discount_available"
        /**
         * Plan ids the checkout branch in onFirstViewAttach can select. contractId from the extras
         * is compared against these same values.
         */
        private const val MONTH_WITH_TRIAL = 4017630
        private const val SIX_MONTHS_WITH_TRIAL = 4017628
        private const val MONTH_WITHOUT_TRIAL_WITH_DISCOUNT = 4019052
        private const val SIX_MONTHS_WITHOUT_TRIAL_WITH_DISCOUNT = 4019056
        private const val MONTH_WITHOUT_TRIAL_WITH_DISCOUNT_AND_WITHOUT_TRIAL = 4019054
        private const val SIX_MONTHS_WITHOUT_TRIAL_WITH_DISCOUNT_AND_WITHOUT_TRIAL = 4019108
        private const val MONTH_PLAN = 8
        private const val SIX_MONTHS_PLAN = 9
        private const val MONTH_WITHOUT_TRIAL = 4017670
        private const val SIX_MONTHS_WITHOUT_TRIAL = 4017626
        /**
         * Also the default contractId when the extra is missing.
         */
        private const val CONTRACT_ID = 4015986
        private const val CONTRACT_ID_NO_TRIAL = 4016890
        private const val STORE_ID = "YOUR_STORE_ID"
        private const val SKIN_ID = "YOUR_SKIN_ID"
        private const val QUANTITY = "1"

        /**
         * Sent as selected_period in both the opened event and the activation event.
         */
        private const val SIX_MONTHS = "six_months"
        private const val ONE_MONTH = "one_month"

        /**
         * Path of the non-Robokassa checkout, followed by the store id, the skin id and the sku
         * query pair.
         */
        private const val BASE_URL = "buynow/checkout?storeId="
        private const val PAYMENT_CLOSED = "subscription_payment_close"
        private const val PAYMENT_OPENED = "subscription_payment_open"
        private const val PARAM_REDIRECT_FROM = "redirect_from"
        private const val PARAM_SELECTED_PERIOD = "selected_period"
        /**
         * Logged as the negation of isRobokassa, so true means the buynow checkout URL was built.
         */
        private const val PARAM_IS_BLUESNAP = "is_bluesnap"
        private const val SUBSCRIPTION_ACTIVATED_SIGN_IN = "subscription_buy"
        private const val SUBSCRIPTION_ACTIVATE_SIGN_IN_ERROR = "subscription_payment_error"
        private const val PARAM_IS_TRIAL = "is_trial"
    }
}
