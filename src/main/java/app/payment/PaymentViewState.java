/*
 * Moxy view state for the payment screen: each PaymentView method builds a command that stores its
 * argument, passes it through the command queue and then to each attached view. The queue replays
 * commands to views that attach later. The showMessage, setLoading and setButtonEnabled commands
 * use AddToEndSingleStrategy, so only the latest command of each type is kept and replayed. The
 * showError, showUrl, showPaymentFailed and hideDialog commands use OneExecutionStateStrategy and
 * are delivered once.
 */
package app.payment;

import moxy.MvpView;
import moxy.viewstate.MvpViewState;
import moxy.viewstate.ViewCommand;
import moxy.viewstate.strategy.AddToEndSingleStrategy;
import moxy.viewstate.strategy.OneExecutionStateStrategy;

public final class PaymentViewState extends MvpViewState<PaymentView> implements PaymentView {

    /**
     * Stores the string given to showMessage; replay calls showMessage with it, under the tag
     * loadUrl.
     */
    public final class LoadUrlCommand extends ViewCommand {
        public final String url;

        public LoadUrlCommand(String val) {
            super("loadUrl", AddToEndSingleStrategy.class);
            this.url = val;
        }

        @Override
        public final void apply(MvpView mvpView) {
            PaymentView paymentView = (PaymentView) mvpView;
            paymentView.showMessage(this.url);
        }
    }

    /**
     * Carries the flag from setButtonEnabled and stays in the queue, so a view that attaches later
     * gets the last value.
     */
    public final class ProgressVisibilityCommand extends ViewCommand {
        public final boolean visible;

        public ProgressVisibilityCommand(boolean z) {
            super("setProgressVisibility", AddToEndSingleStrategy.class);
            this.visible = z;
        }

        @Override
        public final void apply(MvpView mvpView) {
            PaymentView paymentView = (PaymentView) mvpView;
            paymentView.setButtonEnabled(this.visible);
        }
    }

    /**
     * Holds the text for showError; it is queued as one-shot, so an error raised with no view
     * shows once on the next attach.
     */
    public final class ErrorDialogCommand extends ViewCommand {
        public final String message;

        public ErrorDialogCommand(String str) {
            super("showErrorDialog", OneExecutionStateStrategy.class);
            this.message = str;
        }

        @Override
        public final void apply(MvpView mvpView) {
            PaymentView paymentView = (PaymentView) mvpView;
            paymentView.showError(this.message);
        }
    }

    /**
     * Holds the string for showUrl and replays showUrl with it.
     */
    public final class SuccessDialogCommand extends ViewCommand {
        public final String message;

        public SuccessDialogCommand(String str) {
            super("showSuccessDialog", OneExecutionStateStrategy.class);
            this.message = str;
        }

        @Override
        public final void apply(MvpView mvpView) {
            PaymentView paymentView = (PaymentView) mvpView;
            paymentView.showUrl(this.message);
        }
    }

    /**
     * Command with no argument whose replay calls showPaymentFailed.
     */
    public final class HideWebPageCommand extends ViewCommand {
        public HideWebPageCommand() {
            super("hideWebPage", OneExecutionStateStrategy.class);
        }

        @Override
        public final void apply(MvpView mvpView) {
            PaymentView paymentView = (PaymentView) mvpView;
            paymentView.showPaymentFailed();
        }
    }

    /**
     * Carries the setLoading flag, and a newer call replaces an older queued one: true then false
     * leaves only false to replay.
     */
    public final class PaymentCompletingCommand extends ViewCommand {
        public final boolean visible;

        public PaymentCompletingCommand(boolean z) {
            super("setPaymentCompletingVisibility", AddToEndSingleStrategy.class);
            this.visible = z;
        }

        @Override
        public final void apply(MvpView mvpView) {
            PaymentView paymentView = (PaymentView) mvpView;
            paymentView.setLoading(this.visible);
        }
    }

    /**
     * Replay calls hideDialog on the view.
     */
    public final class ExitCommand extends ViewCommand {
        public ExitCommand() {
            super("exit", OneExecutionStateStrategy.class);
        }

        @Override
        public final void apply(MvpView mvpView) {
            PaymentView paymentView = (PaymentView) mvpView;
            paymentView.hideDialog();
        }
    }

    @Override
    public final void showMessage(String url) {
        // Creating the command and calling beforeApply first lets the strategy drop any earlier
        // command of this type before the new one is queued.
        LoadUrlCommand loadUrlCommand = new LoadUrlCommand(url);
        viewCommands.beforeApply(loadUrlCommand);
        // With no view attached the method stops here, and the queued command reaches the view
        // when it attaches.
        if (hasNotView()) {
            return;
        }
        for (PaymentView paymentView : views) {
            paymentView.showMessage(url);
        }
        // Under AddToEndSingleStrategy this leaves the command in the queue, which is what lets a
        // recreated view restore the message.
        viewCommands.afterApply(loadUrlCommand);
    }

    @Override
    public final void setLoading(boolean visible) {
        PaymentCompletingCommand paymentCompletingCommand = new PaymentCompletingCommand(visible);
        viewCommands.beforeApply(paymentCompletingCommand);
        if (hasNotView()) {
            return;
        }
        for (PaymentView paymentView : views) {
            paymentView.setLoading(visible);
        }
        viewCommands.afterApply(paymentCompletingCommand);
    }

    @Override
    public final void showError(String message) {
        ErrorDialogCommand errorDialogCommand = new ErrorDialogCommand(message);
        viewCommands.beforeApply(errorDialogCommand);
        if (hasNotView()) {
            return;
        }
        for (PaymentView paymentView : views) {
            paymentView.showError(message);
        }
        // Drops the delivered error command so it isn't shown again when the view reattaches.
        viewCommands.afterApply(errorDialogCommand);
    }

    @Override
    public final void hideDialog() {
        ExitCommand exitCommand = new ExitCommand();
        viewCommands.beforeApply(exitCommand);
        if (hasNotView()) {
            return;
        }
        for (PaymentView paymentView : views) {
            paymentView.hideDialog();
        }
        // Removed after delivery, so hiding the dialog is not repeated for a view that attaches
        // later.
        viewCommands.afterApply(exitCommand);
    }

    @Override
    public final void showPaymentFailed() {
        HideWebPageCommand hideWebPageCommand = new HideWebPageCommand();
        viewCommands.beforeApply(hideWebPageCommand);
        if (hasNotView()) {
            return;
        }
        for (PaymentView paymentView : views) {
            paymentView.showPaymentFailed();
        }
        viewCommands.afterApply(hideWebPageCommand);
    }

    @Override
    public final void showUrl(String message) {
        SuccessDialogCommand successDialogCommand = new SuccessDialogCommand(message);
        viewCommands.beforeApply(successDialogCommand);
        if (hasNotView()) {
            return;
        }
        for (PaymentView paymentView : views) {
            paymentView.showUrl(message);
        }
        viewCommands.afterApply(successDialogCommand);
    }

    @Override
    public final void setButtonEnabled(boolean visible) {
        // Same before-check-after order as the other methods; with no view attached, the flag
        // waits in the queue.
        ProgressVisibilityCommand progressVisibilityCommand = new ProgressVisibilityCommand(visible);
        viewCommands.beforeApply(progressVisibilityCommand);
        if (hasNotView()) {
            return;
        }
        for (PaymentView paymentView : views) {
            paymentView.setButtonEnabled(visible);
        }
        viewCommands.afterApply(progressVisibilityCommand);
    }
}
