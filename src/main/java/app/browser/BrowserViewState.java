/*
 * Queues and forwards login-view commands: each LoginView call is wrapped in a named command,
 * recorded in viewCommands, then passed straight to every attached view. Both commands use the
 * one-execution strategy, so a call made while no view is attached waits in the queue for the next
 * view, and a delivered call is not replayed.
 */
package app.browser;

import moxy.viewstate.MvpViewState;
import moxy.viewstate.ViewCommand;
import moxy.viewstate.strategy.OneExecutionStateStrategy;

public final class BrowserViewState extends MvpViewState<LoginView> implements LoginView {

    public final class OpenBrowserCommand extends ViewCommand<LoginView> {

        public final String url;

        public OpenBrowserCommand(String url) {
            super("openBrowser", OneExecutionStateStrategy.class);
            this.url = url;
        }

        @Override
        public void apply(LoginView loginView) {
            loginView.openUrl(this.url);
        }
    }

    @Override
    public void openUrl(String url) {
        OpenBrowserCommand command = new OpenBrowserCommand(url);
        // Recorded before the attached-view check, so with no view the command stays queued;
        // afterApply runs only once the views have received it.
        viewCommands.beforeApply(command);

        if (hasNotView()) {
            return;
        }
        for (LoginView view : views) {
            view.openUrl(url);
        }
        viewCommands.afterApply(command);
    }

    public final class ExitCommand extends ViewCommand<LoginView> {

        public ExitCommand() {
            super("exit", OneExecutionStateStrategy.class);
        }

        @Override
        public void apply(LoginView loginView) {
            loginView.goBack();
        }
    }

    @Override
    public void goBack() {
        ExitCommand command = new ExitCommand();
        viewCommands.beforeApply(command);

        if (hasNotView()) {
            return;
        }
        for (LoginView view : views) {
            view.goBack();
        }
        viewCommands.afterApply(command);
    }
}
