/*
 * Moxy view state for the price dialog: each PricesView call is wrapped in a command object,
 * recorded in the command queue, and forwarded to every attached view. When no view is attached a
 * method returns right after beforeApply, so the command stays queued and Moxy replays it when a
 * view attaches. Commands built with AddToEndSingleStrategy keep only the newest of their kind, so
 * a view attached later gets the latest prices, colours and visibility. Commands built with
 * OneExecutionStateStrategy (payment screen, dialogs, exit) are removed by afterApply once
 * delivered, so each runs once.
 */
package app.paywall;

import android.text.Spanned;

import moxy.MvpView;
import moxy.viewstate.MvpViewState;
import moxy.viewstate.ViewCommand;
import moxy.viewstate.strategy.AddToEndSingleStrategy;
import moxy.viewstate.strategy.OneExecutionStateStrategy;

public final class PaywallViewState extends MvpViewState<PricesView> implements PricesView {

    @Override
    public final void close() {
        PaywallViewState.PaywallExitCommand paywallExitCommand = new PaywallViewState.PaywallExitCommand();
        // beforeApply must run before the view check, because it lets the command's strategy
        // record it; that record is what allows delivery to a view attached later.
        this.viewCommands.beforeApply(paywallExitCommand);

        // With no view, afterApply is skipped, so this one-shot exit stays queued until a view
        // attaches instead of being lost.
        if (hasNotView()) {
            return;
        }

        // Each attached view is called directly with the same arguments; the command object serves
        // only the queue and later replay.
        for (PricesView view : this.views) {
            view.close();
        }
        // Under the one-shot strategy afterApply drops the command, so a later attach does not
        // close the view a second time.
        this.viewCommands.afterApply(paywallExitCommand);
    }

    @Override
    public final void openPaymentScreen(int mode, String str, boolean flag) {
        // The command stores its arguments in the order (str, mode, flag), and its apply passes
        // them back as (mode, str, flag), so a replay matches the original call.
        PaywallViewState.ShowPaymentActivityCommand showPaymentActivityCommand = new PaywallViewState.ShowPaymentActivityCommand(str, mode, flag);
        this.viewCommands.beforeApply(showPaymentActivityCommand);

        if (hasNotView()) {
            return;
        }

        for (PricesView view : this.views) {
            view.openPaymentScreen(mode, str, flag);
        }
        this.viewCommands.afterApply(showPaymentActivityCommand);
    }

    @Override
    public final void showAgreement(boolean agreeFlag, Spanned spannedStr, String str) {
        // Keep-latest: a newer showAgreement replaces the queued one, so only the last visibility
        // and text are restored on attach.
        PaywallViewState.SetRobokassaAgreementVisibilityAndTextCommand setRobokassaAgreementVisibilityAndTextCommand = new PaywallViewState.SetRobokassaAgreementVisibilityAndTextCommand(agreeFlag, spannedStr, str);
        this.viewCommands.beforeApply(setRobokassaAgreementVisibilityAndTextCommand);

        if (hasNotView()) {
            return;
        }

        for (PricesView view : this.views) {
            view.showAgreement(agreeFlag, spannedStr, str);
        }
        // For keep-latest commands afterApply leaves the entry in place, so it is replayed again
        // on each later attach.
        this.viewCommands.afterApply(setRobokassaAgreementVisibilityAndTextCommand);
    }

    @Override
    public final void showAgreementDialog(String str) {
        // One-shot: the dialog text is queued while no view exists and is delivered once.
        PaywallViewState.ShowRobokassaAgreementDialogCommand showRobokassaAgreementDialogCommand = new PaywallViewState.ShowRobokassaAgreementDialogCommand(str);
        this.viewCommands.beforeApply(showRobokassaAgreementDialogCommand);

        if (hasNotView()) {
            return;
        }

        for (PricesView view : this.views) {
            view.showAgreementDialog(str);
        }
        this.viewCommands.afterApply(showRobokassaAgreementDialogCommand);
    }

    @Override
    public final void showFreeDownloadButton(String str, String str2, boolean flag) {
        // The flag moves from last to first in the command; its apply maps (visible, text,
        // buttonText) back to (str, str2, flag).
        PaywallViewState.SetRewardedGroupVisibilityAndTextCommand setRewardedGroupVisibilityAndTextCommand = new PaywallViewState.SetRewardedGroupVisibilityAndTextCommand(flag, str, str2);
        this.viewCommands.beforeApply(setRewardedGroupVisibilityAndTextCommand);

        if (hasNotView()) {
            return;
        }

        for (PricesView view : this.views) {
            view.showFreeDownloadButton(str, str2, flag);
        }
        this.viewCommands.afterApply(setRewardedGroupVisibilityAndTextCommand);
    }

    @Override
    public final void showHtmlPaywall(String str) {
        // Only the newest HTML string is kept for replay.
        PaywallViewState.SetHtmlPaywallCommand setHtmlPaywallCommand = new PaywallViewState.SetHtmlPaywallCommand(str);
        this.viewCommands.beforeApply(setHtmlPaywallCommand);

        if (hasNotView()) {
            return;
        }

        for (PricesView view : this.views) {
            view.showHtmlPaywall(str);
        }

        this.viewCommands.afterApply(setHtmlPaywallCommand);
    }

    @Override
    public final void setContinueButtonState(int i, boolean z) {
        // The command takes (z, i) while this method takes (i, z); its apply swaps them back, so
        // setContinueButtonState(5, true) is replayed as setContinueButtonState(5, true).
        PaywallViewState.SetButtonEnabledAndColorsCommand setButtonEnabledAndColorsCommand = new PaywallViewState.SetButtonEnabledAndColorsCommand(z, i);
        this.viewCommands.beforeApply(setButtonEnabledAndColorsCommand);

        if (hasNotView()) {
            return;
        }

        for (PricesView view : this.views) {
            view.setContinueButtonState(i, z);
        }
        this.viewCommands.afterApply(setButtonEnabledAndColorsCommand);
    }

    @Override
    public final void setMonthButtonColors(int i, int i2, int i3, int i4) {
        // The four ints are stored and replayed in the same order.
        PaywallViewState.UpdatePricesTextViewColorCommand pricesTextViewColorCommand = new PaywallViewState.UpdatePricesTextViewColorCommand(i, i2, i3, i4);
        this.viewCommands.beforeApply(pricesTextViewColorCommand);

        if (hasNotView()) {
            return;
        }

        for (PricesView view : this.views) {
            view.setMonthButtonColors(i, i2, i3, i4);
        }
        this.viewCommands.afterApply(pricesTextViewColorCommand);
    }

    @Override
    public final void showInfoDialog() {
        // One-shot: if no view is attached now, showInfoDialog reaches the next view once.
        PaywallViewState.ShowSignInDialogCommand showInfoDialogCommand = new PaywallViewState.ShowSignInDialogCommand();
        this.viewCommands.beforeApply(showInfoDialogCommand);

        if (hasNotView()) {
            return;
        }

        for (PricesView view : this.views) {
            view.showInfoDialog();
        }
        this.viewCommands.afterApply(showInfoDialogCommand);
    }

    @Override
    public final void showPrices(String str, String str2) {
        // Example: showPrices("a", "b") and then showPrices("c", "d") while detached leave only
        // ("c", "d") to be replayed.
        PaywallViewState.UpdatePricesCommand updatePricesCommand = new PaywallViewState.UpdatePricesCommand(str, str2);
        this.viewCommands.beforeApply(updatePricesCommand);

        if (hasNotView()) {
            return;
        }

        for (PricesView view : this.views) {
            view.showPrices(str, str2);
        }
        this.viewCommands.afterApply(updatePricesCommand);
    }

    @Override
    public final void showProPaywall() {
        // The HTML and default paywall commands are different kinds, so both can stay queued
        // together; replay runs them in queue order.
        PaywallViewState.SetDefaultPaywallCommand setDefaultPaywallCommand = new PaywallViewState.SetDefaultPaywallCommand();
        this.viewCommands.beforeApply(setDefaultPaywallCommand);

        if (hasNotView()) {
            return;
        }

        for (PricesView view : this.views) {
            view.showProPaywall();
        }
        this.viewCommands.afterApply(setDefaultPaywallCommand);
    }

    @Override
    public final void showRegularVersionButton() {
        // This command has no arguments; on replay it only repeats showRegularVersionButton.
        PaywallViewState.ShowContinueWithRegularVersionButtonCommand showRegularVersionButtonCommand = new PaywallViewState.ShowContinueWithRegularVersionButtonCommand();
        this.viewCommands.beforeApply(showRegularVersionButtonCommand);

        if (hasNotView()) {
            return;
        }

        for (PricesView view : this.views) {
            view.showRegularVersionButton();
        }
        this.viewCommands.afterApply(showRegularVersionButtonCommand);
    }

    @Override
    public final void showSignInButton() {
        // Keep-latest with no arguments, like the regular-version button command.
        PaywallViewState.ShowSignInButtonCommand showSignInButtonCommand = new PaywallViewState.ShowSignInButtonCommand();
        this.viewCommands.beforeApply(showSignInButtonCommand);

        if (hasNotView()) {
            return;
        }

        for (PricesView view : this.views) {
            view.showSignInButton();
        }
        this.viewCommands.afterApply(showSignInButtonCommand);
    }

    @Override
    public final void showSubtitle(String str, boolean flag) {
        // The command stores (flag, str); its apply maps them back to showSubtitle(text, visible).
        PaywallViewState.SetWatchAdsButtonVisibilityAndTextCommand setWatchAdsButtonVisibilityAndTextCommand = new PaywallViewState.SetWatchAdsButtonVisibilityAndTextCommand(flag, str);
        this.viewCommands.beforeApply(setWatchAdsButtonVisibilityAndTextCommand);

        if (hasNotView()) {
            return;
        }

        for (PricesView view : this.views) {
            view.showSubtitle(str, flag);
        }
        this.viewCommands.afterApply(setWatchAdsButtonVisibilityAndTextCommand);
    }

    /**
     * Holds openPaymentScreen's arguments so that a queued call can be replayed with the same
     * values.
     */
    public final class ShowPaymentActivityCommand extends ViewCommand {
        public final String currency;
        public final int paymentMode;
        public final boolean enabled;

        public ShowPaymentActivityCommand(String str, int mode, boolean flag) {
            // The first super argument is the command's tag; the second chooses how the queue
            // treats it.
            super("showPaymentActivity", OneExecutionStateStrategy.class);
            this.currency = str;
            this.paymentMode = mode;
            this.enabled = flag;
        }

        @Override
        public final void apply(MvpView mvpView) {
            ((PricesView) mvpView).openPaymentScreen(this.paymentMode, this.currency, this.enabled);
        }
    }

    /**
     * One-shot command that replays showInfoDialog.
     */
    public final class ShowSignInDialogCommand extends ViewCommand {
        public ShowSignInDialogCommand() {
            super("showSignInDialog", OneExecutionStateStrategy.class);
        }

        @Override
        public final void apply(MvpView mvpView) {
            ((PricesView) mvpView).showInfoDialog();
        }
    }

    /**
     * One-shot carrier of the agreement dialog text.
     */
    public final class ShowRobokassaAgreementDialogCommand extends ViewCommand {
        public final String text;

        public ShowRobokassaAgreementDialogCommand(String str) {
            super("showRobokassaAgreementDialog", OneExecutionStateStrategy.class);
            this.text = str;
        }

        @Override
        public final void apply(MvpView mvpView) {
            ((PricesView) mvpView).showAgreementDialog(this.text);
        }
    }

    /**
     * Keep-latest: a later showPrices replaces any queued one before a view sees it.
     */
    public final class UpdatePricesCommand extends ViewCommand {
        public final String monthlyPrice;
        public final String yearlyPrice;

        public UpdatePricesCommand(String str, String str2) {
            super("updatePrices", AddToEndSingleStrategy.class);
            this.monthlyPrice = str;
            this.yearlyPrice = str2;
        }

        @Override
        public final void apply(MvpView mvpView) {
            ((PricesView) mvpView).showPrices(this.monthlyPrice, this.yearlyPrice);
        }
    }

    /**
     * Keep-latest carrier of the agreement's visibility, spanned text and string.
     */
    public final class SetRobokassaAgreementVisibilityAndTextCommand extends ViewCommand {
        public final boolean visible;
        public final Spanned agreementText;
        public final String linkText;

        public SetRobokassaAgreementVisibilityAndTextCommand(boolean z, Spanned spanned, String str) {
            super("setRobokassaAgreementVisibilityAndText", AddToEndSingleStrategy.class);
            this.visible = z;
            this.agreementText = spanned;
            this.linkText = str;
        }

        @Override
        public final void apply(MvpView mvpView) {
            ((PricesView) mvpView).showAgreement(this.visible, this.agreementText, this.linkText);
        }
    }

    /**
     * Keep-latest carrier of the four month-button colour ints, in call order.
     */
    public final class UpdatePricesTextViewColorCommand extends ViewCommand {
        public final int colorNormal;
        public final int colorHighlight;
        public final int colorAccent;
        public final int colorSecondary;

        public UpdatePricesTextViewColorCommand(int i, int i2, int i3, int i4) {
            super("updatePricesTextViewColor", AddToEndSingleStrategy.class);
            this.colorNormal = i;
            this.colorHighlight = i2;
            this.colorAccent = i3;
            this.colorSecondary = i4;
        }

        @Override
        public final void apply(MvpView mvpView) {
            ((PricesView) mvpView).setMonthButtonColors(this.colorNormal, this.colorHighlight, this.colorAccent, this.colorSecondary);
        }
    }

    /**
     * Stores the boolean first, while the interface method takes the int first.
     */
    public final class SetButtonEnabledAndColorsCommand extends ViewCommand {
        public final boolean enabled;
        public final int colorRes;

        public SetButtonEnabledAndColorsCommand(boolean z, int i) {
            super("setButtonEnabledAndColors", AddToEndSingleStrategy.class);
            this.enabled = z;
            this.colorRes = i;
        }

        /**
         * colorRes goes first and enabled second, matching setContinueButtonState's (int, boolean)
         * order.
         */
        @Override
        public final void apply(MvpView mvpView) {
            ((PricesView) mvpView).setContinueButtonState(this.colorRes, this.enabled);
        }
    }

    public final class SetRewardedGroupVisibilityAndTextCommand extends ViewCommand {
        public final boolean visible;
        public final String text;
        public final String buttonText;

        public SetRewardedGroupVisibilityAndTextCommand(boolean z, String str, String str2) {
            super("setRewardedGroupVisibilityAndText", AddToEndSingleStrategy.class);
            this.visible = z;
            this.text = str;
            this.buttonText = str2;
        }

        /**
         * text, buttonText and then visible match showFreeDownloadButton's (str, str2, flag)
         * order.
         */
        @Override
        public final void apply(MvpView mvpView) {
            ((PricesView) mvpView).showFreeDownloadButton(this.text, this.buttonText, this.visible);
        }
    }

    public final class ShowSignInButtonCommand extends ViewCommand {
        public ShowSignInButtonCommand() {
            super("showSignInButton", AddToEndSingleStrategy.class);
        }

        @Override
        public final void apply(MvpView mvpView) {
            ((PricesView) mvpView).showSignInButton();
        }
    }

    public final class ShowContinueWithRegularVersionButtonCommand extends ViewCommand {
        public ShowContinueWithRegularVersionButtonCommand() {
            super("showContinueWithRegularVersionButton", AddToEndSingleStrategy.class);
        }

        @Override
        public final void apply(MvpView mvpView) {
            ((PricesView) mvpView).showRegularVersionButton();
        }
    }

    public final class SetWatchAdsButtonVisibilityAndTextCommand extends ViewCommand {
        public final boolean visible;
        public final String text;

        public SetWatchAdsButtonVisibilityAndTextCommand(boolean z, String str) {
            super("setWatchAdsButtonVisibilityAndText", AddToEndSingleStrategy.class);
            this.visible = z;
            this.text = str;
        }

        /**
         * text comes before visible, matching showSubtitle(String, boolean).
         */
        @Override
        public final void apply(MvpView mvpView) {
            ((PricesView) mvpView).showSubtitle(this.text, this.visible);
        }
    }

    public final class SetDefaultPaywallCommand extends ViewCommand {
        public SetDefaultPaywallCommand() {
            super("setDefaultPaywall", AddToEndSingleStrategy.class);
        }

        @Override
        public final void apply(MvpView mvpView) {
            ((PricesView) mvpView).showProPaywall();
        }
    }

    /**
     * Keep-latest carrier of the HTML string.
     */
    public final class SetHtmlPaywallCommand extends ViewCommand {
        public final String html;

        public SetHtmlPaywallCommand(String str) {
            super("setHtmlPaywall", AddToEndSingleStrategy.class);
            this.html = str;
        }

        @Override
        public final void apply(MvpView mvpView) {
            ((PricesView) mvpView).showHtmlPaywall(this.html);
        }
    }

    /**
     * One-shot close replay: delivered to the next attached view and then dropped.
     */
    public final class PaywallExitCommand extends ViewCommand {
        public PaywallExitCommand() {
            super("exit", OneExecutionStateStrategy.class);
        }

        @Override
        public final void apply(MvpView mvpView) {
            ((PricesView) mvpView).close();
        }
    }
}
