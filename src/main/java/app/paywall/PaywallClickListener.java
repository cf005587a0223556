/*
 * Dispatches clicks in the price dialog to its subscription presenter, one action per mode given
 * at construction. Each case looks up the presenter from the owning fragment on every click, then
 * either drives the presenter's view state directly (payment screen, info or agreement dialog,
 * close) or changes presenter state first. The tab cases write presenter.statusFlags and the
 * payment case reads it, so the last tab tapped decides the value forwarded to the payment screen.
 */
package app.paywall;

import android.view.View;

import androidx.activity.m_2;

import serialization.CoroutineUtils;

import java.io.BufferedReader;
import java.io.IOException;
import java.io.InputStreamReader;

import net.galvivik.helper.feature.subscription.presentation.prices.SubscriptionPricesPresenter;

public final class PaywallClickListener implements android.view.View.OnClickListener {
    public final int mode; // switch mode
    /**
     * Fragment whose presenter is fetched anew on every click rather than kept here.
     */
    public final PricesDialogFragment owner;

    public PaywallClickListener(PricesDialogFragment pricesDialogFragment, int i) {
        this.mode = i;
        this.owner = pricesDialogFragment;
    }

    @Override // android.view.View.OnClickListener
    public final void onClick(final View view) {
        // switch modes
        switch (this.mode) {
            case 0:
                final PricesDialogFragment pricesDialogFragment = this.owner;
                // The info dialog is requested before close, and both calls go through the view
                // state, so they reach the view in that order.
                SubscriptionPricesPresenter presenter = pricesDialogFragment.getPresenter();
                ((PricesView) presenter.getViewState()).showInfoDialog();
                ((PricesView) presenter.getViewState()).close();
                return;
            case 1:
                final PricesDialogFragment pricesDialogFragment2 = this.owner;
                // The payment screen gets the flags stored by the last tab tap (mode 4 or 5), the
                // presenter's redirectFrom and its discount flag, and then the dialog closes.
                SubscriptionPricesPresenter presenter2 = pricesDialogFragment2.getPresenter();
                ((PricesView) presenter2.getViewState()).openPaymentScreen(presenter2.statusFlags, presenter2.redirectFrom, presenter2.isDiscountAvailable);
                ((PricesView) presenter2.getViewState()).close();
                return;
            case 2:
                final PricesDialogFragment pricesDialogFragment3 = this.owner;
                ((PricesView) pricesDialogFragment3.getPresenter().getViewState()).close();
                return;
            // Modes 2 and 3 do the same thing: they only close the dialog.
            case 3:
                final PricesDialogFragment pricesDialogFragment4 = this.owner;
                ((PricesView) pricesDialogFragment4.getPresenter().getViewState()).close();
                return;
            case 4:
                final PricesDialogFragment pricesDialogFragment5 = this.owner;
                SubscriptionPricesPresenter presenter5 = pricesDialogFragment5.getPresenter();
                // Each tab stores one of two statusFlags values depending on isRussian; mode 1
                // later forwards whichever value was stored last.
                if (presenter5.isRussian) {
                    presenter5.statusFlags = 8;
                } else {
                    presenter5.statusFlags = 4017630;
                }
                // Tab colours are updated from the tapped view before the prices for tab index 0
                // are shown.
                presenter5.updateTabColors(view);
                presenter5.showPrices(0);
                return;
            case 5:
                final PricesDialogFragment pricesDialogFragment6 = this.owner;
                SubscriptionPricesPresenter presenter6 = pricesDialogFragment6.getPresenter();
                if (presenter6.isRussian) {
                    presenter6.statusFlags = 9;
                } else {
                    presenter6.statusFlags = 4017628;
                }
                presenter6.updateTabColors(view);
                // Same flow as mode 4, but it shows prices for tab index 1.
                presenter6.showPrices(1);
                return;
            case 6:
                final PricesDialogFragment pricesDialogFragment7 = this.owner;
                SubscriptionPricesPresenter presenter7 = pricesDialogFragment7.getPresenter();
                String str;
                try {
                    // If opening or reading terms.txt throws an IOException, the catch below
                    // replaces the text with an empty string, dropping anything already appended,
                    // and the agreement dialog is still shown.
                    BufferedReader bufferedReader = new BufferedReader(new InputStreamReader(presenter7.context.getAssets().open("terms.txt")));
                    final StringBuilder sb = new StringBuilder();
                    TermsLineAppender termsLineAppender = new TermsLineAppender(sb);
                    try {
                        // The reader goes to m_2.A together with an appender that wraps sb; sb is
                        // read only after the reader has been closed.
                        m_2.A(bufferedReader, termsLineAppender);
                    } catch (Throwable e) {
                        // close the reader, keeping the original failure
                        CoroutineUtils.closeWithCause(bufferedReader, e);
                        throw e;
                    }
                    // On success the reader is closed with no cause before the text is taken from
                    // sb.
                    CoroutineUtils.closeWithCause(bufferedReader, null);
                    str = sb.toString();
                } catch (IOException e) {
                    // the terms could not be read
                    str = "";
                }
                ((PricesView) presenter7.getViewState()).showAgreementDialog(str);
                return;
            case 7:
                final PricesDialogFragment pricesDialogFragment8 = this.owner;
                SubscriptionPricesPresenter presenter8 = pricesDialogFragment8.getPresenter();
                // Mode 7 and every unlisted mode tell premiumStatus that the paywall closed before
                // the view is closed.
                presenter8.premiumStatus.notifyClosed();
                ((PricesView) presenter8.getViewState()).close();
                return;
            default:
                final PricesDialogFragment pricesDialogFragment9 = this.owner;
                SubscriptionPricesPresenter presenter9 = pricesDialogFragment9.getPresenter();
                presenter9.premiumStatus.notifyClosed();
                ((PricesView) presenter9.getViewState()).close();
                return;
        }
    }
}
