package browser;

import app.content.Content;

import java.util.List;
import java.util.Set;

import moxy.viewstate.MvpViewState;
import moxy.viewstate.ViewCommand;
import moxy.viewstate.strategy.OneExecutionStateStrategy;

import net.galvivik.helper.browser.home.DownloadButton;

/**
 * Every call goes through the Moxy command queue, so a call made while no view is attached is
 * still delivered later.
 */
public final class BrowserViewState extends MvpViewState<BrowserView> implements BrowserView {
    @Override
    public final void showQualityDialog(List<Content> qualities) {
        ViewCommand command = new ShowQualityDialogCommand(qualities);
        // Recorded before checking for views, so the command waits in the queue when none is
        // attached.
        this.viewCommands.beforeApply(command);

        // With no view attached, the command stays queued and is applied when a view attaches.
        if (hasNotView()) return;

        Set<BrowserView> views = this.views;

        // Each attached view receives the call directly.
        for (BrowserView view : views) {
            view.showQualityDialog(qualities);
        }

        // Lets the strategy drop the command now that it has been applied.
        viewCommands.afterApply(command);
    }

    @Override
    public final void setErrorFromServer() {
        ViewCommand command = new SetErrorFromServerCommand();
        this.viewCommands.beforeApply(command);

        if (hasNotView()) return;

        Set<BrowserView> views = this.views;

        for (BrowserView view : views) {
            view.setErrorFromServer();
        }

        viewCommands.afterApply(command);
    }

    @Override
    public final void setDownloadButtonState(DownloadButton.State state) {
        ViewCommand command = new SetDownloadButtonStateCommand(state);
        this.viewCommands.beforeApply(command);

        if (hasNotView()) return;

        Set<BrowserView> views = this.views;

        for (BrowserView view : views) {
            view.setDownloadButtonState(state);
        }

        viewCommands.afterApply(command);
    }

    @Override
    public final void toastError(String error) {
        ViewCommand command = new ToastErrorCommand(error);
        this.viewCommands.beforeApply(command);

        if (hasNotView()) return;

        Set<BrowserView> views = this.views;

        for (BrowserView view : views) {
            view.toastError(error);
        }

        viewCommands.afterApply(command);
    }

    @Override
    public final void loadDownloadingWebView() {
        ViewCommand command = new LoadDownloadingWebViewCommand();
        this.viewCommands.beforeApply(command);

        if (hasNotView()) return;

        Set<BrowserView> views = this.views;

        for (BrowserView view : views) {
            view.loadDownloadingWebView();
        }

        viewCommands.afterApply(command);
    }

    @Override
    public final void showYtFeedNoticeDialog() {
        ViewCommand command = new ShowYtFeedNoticeDialogCommand();
        this.viewCommands.beforeApply(command);

        if (hasNotView()) return;

        Set<BrowserView> views = this.views;

        for (BrowserView view : views) {
            view.showYtFeedNoticeDialog();
        }

        viewCommands.afterApply(command);
    }

    @Override
    public final void loadPage(String page) {
        ViewCommand command = new LoadPageCommand(page);
        this.viewCommands.beforeApply(command);

        if (hasNotView()) return;

        Set<BrowserView> views = this.views;

        for (BrowserView view : views) {
            view.loadPage(page);
        }

        viewCommands.afterApply(command);
    }

    @Override
    public final void showYtZenroBexDialog() {
        ViewCommand command = new ShowYtZenroBexDialogCommand();
        this.viewCommands.beforeApply(command);

        if (hasNotView()) return;

        Set<BrowserView> views = this.views;

        for (BrowserView view : views) {
            view.showYtZenroBexDialog();
        }

        viewCommands.afterApply(command);
    }

    /**
     * Every command here uses OneExecutionStateStrategy: it is applied once to an attached view
     * and then dropped, so it is not replayed when a view reattaches.
     */
    public final class LoadDownloadingWebViewCommand extends ViewCommand<BrowserView> {
        public LoadDownloadingWebViewCommand() {
            super("loadDownloadingWebView", OneExecutionStateStrategy.class);
        }

        @Override
        public final void apply(BrowserView mvpView) {
            mvpView.loadDownloadingWebView();
        }
    }

    public final class SetErrorFromServerCommand extends ViewCommand<BrowserView> {
        public SetErrorFromServerCommand() {
            super("setErrorFromServer", OneExecutionStateStrategy.class);
        }

        @Override
        public final void apply(BrowserView mvpView) {
            mvpView.setErrorFromServer();
        }
    }

    public final class SetDownloadButtonStateCommand extends ViewCommand<BrowserView> {
        /**
         * Holds the argument so a command applied later carries the value from the time of the
         * call.
         */
        public final DownloadButton.State buttonState;

        public SetDownloadButtonStateCommand(DownloadButton.State state) {
            super("setDownloadButtonState", OneExecutionStateStrategy.class);
            this.buttonState = state;
        }

        @Override
        public final void apply(BrowserView mvpView) {
            mvpView.setDownloadButtonState(this.buttonState);
        }
    }

    public final class LoadPageCommand extends ViewCommand<BrowserView> {
        public final String page;

        public LoadPageCommand(String page) {
            super("loadPage", OneExecutionStateStrategy.class);
            this.page = page;
        }

        @Override
        public final void apply(BrowserView mvpView) {
            mvpView.loadPage(this.page);
        }
    }

    public final class ToastErrorCommand extends ViewCommand<BrowserView> {
        public final String message;

        public ToastErrorCommand(String message) {
            super("toastError", OneExecutionStateStrategy.class);
            this.message = message;
        }

        @Override
        public final void apply(BrowserView mvpView) {
            mvpView.toastError(this.message);
        }
    }

    public final class ShowQualityDialogCommand extends ViewCommand<BrowserView> {
        public final List<Content> qualities;

        public ShowQualityDialogCommand(List qualities) {
            super("showQualityDialog", OneExecutionStateStrategy.class);
            // Keeps the list reference as passed, so changes to that list before a late apply are
            // visible to the view.
            this.qualities = qualities;
        }

        @Override
        public final void apply(BrowserView mvpView) {
            mvpView.showQualityDialog(this.qualities);
        }
    }

    public final class ShowYtFeedNoticeDialogCommand extends ViewCommand<BrowserView> {
        public ShowYtFeedNoticeDialogCommand() {
            super("showYtFeedNoticeDialog", OneExecutionStateStrategy.class);
        }

        @Override
        public final void apply(BrowserView mvpView) {
            mvpView.showYtFeedNoticeDialog();
        }
    }

    public final class ShowYtZenroBexDialogCommand extends ViewCommand<BrowserView> {
        public ShowYtZenroBexDialogCommand() {
            super("showYtZenroBexDialog", OneExecutionStateStrategy.class);
        }

        @Override
        public final void apply(BrowserView mvpView) {
            mvpView.showYtZenroBexDialog();
        }
    }
}
