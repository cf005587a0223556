/*
 * Declares the commands SubscriptionPricesPresenter sends to the paywall screen, each tagged with
 * a Moxy view-state strategy.
 */
package app.paywall

import android.text.Spanned
import moxy.MvpView
import moxy.viewstate.strategy.alias.AddToEndSingle
import moxy.viewstate.strategy.alias.OneExecution

interface PricesView : MvpView {

    /**
     * AddToEndSingle keeps only the latest call of this command and replays it when a view
     * reattaches, for example after rotation.
     */
    @AddToEndSingle
    fun showHtmlPaywall(html: String)

    @AddToEndSingle
    fun showSignInButton()

    @AddToEndSingle
    fun setContinueButtonState(textRes: Int, isEnabled: Boolean)

    /**
     * OneExecution commands, such as navigation, closing and dialogs, run once and are not
     * replayed on reattach.
     */
    @OneExecution
    fun openPaymentScreen(contractId: Int, redirectFrom: String, isDiscountAvailable: Boolean)

    @AddToEndSingle
    fun showPrices(price: String, discountPrice: String)

    @OneExecution
    fun close()

    @OneExecution
    fun showInfoDialog()

    @AddToEndSingle
    fun showRegularVersionButton()

    @AddToEndSingle
    fun showSubtitle(text: String, visibility: Boolean)

    @AddToEndSingle
    fun showProPaywall()

    /**
     * The background parameters are passed to UiUtils.applyBackground, and the text colors are
     * used as color ints.
     */
    @AddToEndSingle
    fun setMonthButtonColors(
        oneBottomBg: Int,
        oneColorText: Int,
        sixBottomBg: Int,
        sixColorText: Int,
    )

    @AddToEndSingle
    fun showAgreement(
        isAgreementVisible: Boolean,
        title: Spanned,
        hint: String
    )

    @OneExecution
    fun showAgreementDialog(text: String)

    @AddToEndSingle
    fun showFreeDownloadButton(btnText: String, orText: String, isVisible: Boolean)

}
