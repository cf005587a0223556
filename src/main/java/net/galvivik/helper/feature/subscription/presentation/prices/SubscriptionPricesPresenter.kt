/*
 * Runs a subscription paywall screen. On first attach it logs an open event, then collects three
 * flows in presenterScope: the Russia geo check, the tier-one geo check and the paywall HTML
 * choice. These set isRussian and isAdsAvailable, show or hide the agreement block and pick the
 * HTML or built-in paywall. The redirect source from the bundle decides which extra button or
 * subtitle appears. Tab clicks store a statusFlags value, recolour both tabs and format prices
 * from the companion lists, and Continue passes statusFlags, the redirect source and the discount
 * flag to the payment screen.
 */
package net.galvivik.helper.feature.subscription.presentation.prices

import app.ads.Advertising
import app.drm.Analytics
import android.content.Context
import android.os.Build
import android.os.Bundle
import android.text.Html
import android.text.SpannedString
import android.view.View
import com.example.savefromNew.R
import androidx.core.content.ContextCompat
import kotlinx.coroutines.flow.launchIn
import kotlinx.coroutines.flow.onEach
import moxy.MvpPresenter
import moxy.presenterScope
import app.paywall.PricesView
import app.subscription.IsGeoRuUseCase
import app.subscription.IsGeoTierOneUseCase
import app.subscription.PaywallHtmlUseCase

class SubscriptionPricesPresenter(
    val context: Context,
    bundle: Bundle,
    private val analytics: Analytics,
    private val isGeoRuUseCase: IsGeoRuUseCase,
    private val isGeoTierOneUseCase: IsGeoTierOneUseCase,
    private val paywallHtmlUseCase: PaywallHtmlUseCase,
    private val advertising: Advertising
) : MvpPresenter<PricesView>() {

    /**
     * Index 0 is the one-month price and index 1 the six-month price, matching the tab numbers
     * that showPrices receives. The _RU lists hold whole numbers and the others hold doubles, and
     * formatPrices passes each one unchanged to its format string.
     */
    companion object {
        private val DEFAULT_PRICES = listOf(5.99.toDouble(), 3.99.toDouble())
        private val DEFAULT_PRICES_RU = listOf(399, 299)
        private val DISCOUNT_PRICES = listOf(2.99.toDouble(), 1.99.toDouble())
        private val DISCOUNT_PRICES_RU = listOf(199, 159)
        private val OLD_PRICES = listOf(11.99.toDouble(), 7.99.toDouble())
        private val OLD_PRICES_RU = listOf(799, 599)
    }

    /**
     * Empty when the argument is missing. Empty matches no branch of the when in
     * onFirstViewAttach, so no extra button or subtitle is shown.
     */
    val redirectFrom = bundle.getString("argument_redirect_from") ?: ""

    val isDiscountAvailable = bundle.getBoolean("argument_is_discount_available", false)

    /**
     * Set by the geo flow and false until that flow emits. Prices shown before then use the
     * non-Russian lists and format strings.
     */
    var isRussian = false
    private var isAdsAvailable = false

    override fun onFirstViewAttach() {
        analytics.logEvent("subscription_trial_open", emptyMap())

        isGeoRuUseCase.execute().onEach { value ->
            isRussian = value
            // Before any tab is clicked, Continue for a Russian user passes the same value that
            // onSixMonthsClicked sets for Russian users.
            if (isRussian) statusFlags = 9

            if (isRussian) {
                val agreement = context.getString(R.string.paywall_agreement)
                val spannedAgreement =
                    if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.N) {
                        Html.fromHtml(agreement, Html.FROM_HTML_MODE_LEGACY)
                    } else {
                        SpannedString.valueOf(agreement)
                    }
                val hint = context.getString(R.string.paywall_agreement_hint)
                viewState.showAgreement(
                    true,
                    spannedAgreement,
                    hint
                )

                // The Continue button starts in the unchecked state (background_menu, header
                // hidden) until onAgreementCheckboxClicked passes true.
                applyBackground(false)
            } else {
                // Non-Russian users get the agreement hidden, with empty text and an empty hint.
                val agreement = ""
                val spannedAgreement = SpannedString.valueOf(agreement)
                viewState.showAgreement(
                    false,
                    spannedAgreement,
                    agreement
                )
            }
        }.launchIn(presenterScope)

        isGeoTierOneUseCase.execute().onEach { value ->
            isAdsAvailable = value
        }.launchIn(presenterScope)

        paywallHtmlUseCase.execute().onEach { htmlPaywall ->
            if (htmlPaywall == "default_paywall") {
                viewState.showProPaywall()
            } else {
                viewState.showHtmlPaywall(htmlPaywall)
            }
        }.launchIn(presenterScope)

        // Read once here, so the subtitle or button keeps this readiness even if an ad becomes
        // available later.
        val isRewardedVideoReady = advertising.isRewardedVideoAvailable()
        when (redirectFrom) {
            "subscription_upgrade_to_pro_click",
            "subscription_remove_ads_settings_click" -> {
                viewState.showSignInButton()
            }
            "subscription_increase_speed_click",
            "subscription_disable_ads_click",
            "entrance_offer_get_discount_click",
            "entrance_offer_banner_click",
            "subscription_paywall_on_start_app" -> {
                viewState.showRegularVersionButton()
            }
            "subscription_quality_download_pro_click" -> {
                // Uses whatever isAdsAvailable holds at this moment. Until the tier-one flow emits
                // it is false, which selects the free-download button.
                if (isAdsAvailable) {
                    // The action word is lowercased and inserted into the shared watch-ads
                    // template. The conversion branch below reuses that template with its own
                    // word.
                    val downloadString = context.getString(R.string.subscription_download).lowercase()
                    viewState.showSubtitle(
                        context.getString(R.string.paywall_watch_ads_and_download, downloadString),
                        isRewardedVideoReady
                    )
                } else {
                    viewState.showFreeDownloadButton(
                        btnText = context.getString(R.string.paywall_free_download),
                        orText = context.getString(R.string.paywall_or_watch_ads),
                        isRewardedVideoReady
                    )
                }
            }
            "subscription_try_conversion_click" -> {
                if (isAdsAvailable) {
                    val convertString = context.getString(R.string.subscription_convert).lowercase()
                    viewState.showSubtitle(
                        context.getString(R.string.paywall_watch_ads_and_download, convertString),
                        isRewardedVideoReady
                    )
                } else {
                    viewState.showFreeDownloadButton(
                        btnText = context.getString(R.string.paywall_free_convert),
                        orText = context.getString(R.string.paywall_or_watch_ads),
                        isRewardedVideoReady
                    )
                }
            }
        }
    }

    /**
     * Pairs with the open event logged in onFirstViewAttach.
     */
    override fun onDestroy() {
        analytics.logEvent("subscription_trial_close", emptyMap())
    }

    /**
     * Example: a Russian user with a discount on tab 1 gets DISCOUNT_PRICES_RU[1] = 159 as the
     * price and OLD_PRICES_RU[1] = 599 as the old price. Any selectedTab other than 0 is treated
     * as tab 1.
     */
    fun showPrices(selectedTab: Int) {
        val prices = if (isRussian) {
            if (isDiscountAvailable) DISCOUNT_PRICES_RU else DEFAULT_PRICES_RU
        } else {
            if (isDiscountAvailable) DISCOUNT_PRICES else DEFAULT_PRICES
        }

        val oldPrices = if (isRussian) OLD_PRICES_RU else OLD_PRICES

        val oldPrice: String
        val price: String

        if (selectedTab == 0) {
            oldPrice = formatPrices(oldPrices)[0]
            price = formatPrices(prices)[0]
        } else {
            oldPrice = formatPrices(oldPrices)[1]
            price = formatPrices(prices)[1]
        }

        viewState.showPrices(oldPrice, price)
    }

    /**
     * Formats every entry with one of four format strings chosen by isRussian and
     * isDiscountAvailable. The same string is used for both old and current prices, so old prices
     * also get the discount format when a discount applies.
     */
    private inline fun <reified T : Any> formatPrices(list: List<T>): Array<String> =
        list.map {
            context.getString(
                when {
                    isRussian && isDiscountAvailable ->
                        R.string.paywall_price_off_ru
                    isRussian ->
                        R.string.paywall_price_ru
                    isDiscountAvailable ->
                        R.string.paywall_price_off
                    else ->
                        R.string.paywall_price
                },
                it
            )
        }.toTypedArray()

    fun updateTabColors(selectedTab: View) {
        val primary = R.color.primary
        val transparent = android.R.color.transparent
        val backgroundPrimary = R.color.background_primary
        val textSecondary = R.color.text_secondary

        // The tapped tab gets the primary background with background_primary text, and the other
        // tab gets a transparent background with secondary text; the else branch swaps the two.
        // Backgrounds are passed as resource ids, while text colours are first resolved to colour
        // ints.
        if (selectedTab.id == R.id.tv_one_month) {
            viewState.setMonthButtonColors(
                primary,
                ContextCompat.getColor(context, backgroundPrimary),
                transparent,
                ContextCompat.getColor(context, textSecondary)
            )
        } else {
            viewState.setMonthButtonColors(
                transparent,
                ContextCompat.getColor(context, textSecondary),
                primary,
                ContextCompat.getColor(context, backgroundPrimary)
            )
        }
    }

    /**
     * onContinueClicked hands this value to the payment screen. It is overwritten by each tab
     * click and, for Russian users, by the geo flow.
     */
    var statusFlags = 4015986

    /**
     * true gives the background_pro colour with the header flag set, and false gives
     * background_menu with the header flag cleared.
     */
    private fun applyBackground(isHeaderVisible: Boolean) {
        val background = when {
            isHeaderVisible -> R.color.background_pro
            else -> R.color.background_menu
        }
        viewState.setContinueButtonState(background, isHeaderVisible)
    }

    fun onSignInClicked() {
        viewState.showInfoDialog()
        viewState.close()
    }

    fun onContinueClicked() {
        // The paywall closes right after the payment screen is requested.
        viewState.openPaymentScreen(statusFlags, redirectFrom, isDiscountAvailable)
        viewState.close()
    }

    fun onRegularVersionClicked() = viewState.close()

    fun onCloseClicked() = viewState.close()

    // The contract id depends on isRussian; onContinueClicked passes it to the payment screen.
    fun onOneMonthClicked(view: View) {
        statusFlags = if (isRussian) 8 else 4017630
        updateTabColors(view)
        showPrices(0)
    }

    fun onSixMonthsClicked(view: View) {
        statusFlags = if (isRussian) 9 else 4017628
        updateTabColors(view)
        showPrices(1)
    }

    /** The bundled terms text; an unreadable file gives an empty agreement dialog. */
    fun onAgreementClicked() {
        val terms = try {
            // use closes the reader after the whole file has been read.
            context.assets.open("terms.txt").bufferedReader().use { it.readText() }
        } catch (e: java.io.IOException) {
            ""
        }
        viewState.showAgreementDialog(terms)
    }

    fun onAgreementCheckboxClicked(checked: Boolean) = applyBackground(checked)

    /** "Free download / watch an ad": the rewarded video, then the paywall closes. */
    fun onFreeDownloadClicked() {
        advertising.showRewardedVideo()
        viewState.close()
    }

    fun onWatchAdsClicked() = onFreeDownloadClicked()
}
