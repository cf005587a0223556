/*
 * Moxy view state that stands in for the view in front of its presenter. closeDialog and openUrl
 * each create a command, register it through viewCommands.beforeApply, call the same method on
 * every attached view, and then call afterApply. With no view attached, both return right after
 * beforeApply, so the command stays queued until a view attaches and the command's apply replays
 * it. Both commands use OneExecutionStateStrategy, so each is delivered once.
 */
package app.zenrobex;

import moxy.viewstate.MvpViewState;
import moxy.viewstate.ViewCommand;
import moxy.viewstate.strategy.OneExecutionStateStrategy;

public final class BrowserViewState extends MvpViewState<YtZenroBexView> implements YtZenroBexView {
    public final class ExitCommand extends ViewCommand<YtZenroBexView> {
        public ExitCommand() {
            // "exit" is the command's tag. It does not affect which view method is called.
            super("exit", OneExecutionStateStrategy.class);
        }

        @Override
        public final void apply(YtZenroBexView ytZenroBexView) {
            ytZenroBexView.closeDialog();
        }
    }

    @Override
    public final void closeDialog() {
        ExitCommand exitCommand = new ExitCommand();
        viewCommands.beforeApply(exitCommand);
        // Returning here skips afterApply, which keeps the command queued for the next view that
        // attaches.
        if (hasNotView()) {
            return;
        }
        for (YtZenroBexView ytZenroBexView : views) {
            ytZenroBexView.closeDialog();
        }
        viewCommands.afterApply(exitCommand);
    }

    public final class OpenBrowserCommand extends ViewCommand<YtZenroBexView> {
        public final String url;

        public OpenBrowserCommand(String url) {
            super("openBrowser", OneExecutionStateStrategy.class);
            // Captured at creation so a replay after reattachment opens the same URL.
            this.url = url;
        }

        @Override
        public final void apply(YtZenroBexView ytZenroBexView) {
            // Runs only when a queued command is replayed. Direct delivery calls openUrl in the
            // loop below.
            ytZenroBexView.openUrl(url);
        }
    }

    @Override
    public final void openUrl(String url) {
        OpenBrowserCommand openBrowserCommand = new OpenBrowserCommand(url);
        viewCommands.beforeApply(openBrowserCommand);
        if (hasNotView()) {
            return;
        }
        for (YtZenroBexView ytZenroBexView : views) {
            ytZenroBexView.openUrl(url);
        }
        viewCommands.afterApply(openBrowserCommand);
    }
}
