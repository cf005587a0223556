/*
 * Moxy view state for the launch screen: each LaunchView method wraps its call in a command
 * object, hands it to the command queue, then forwards the call to every attached view. All four
 * commands use OneExecutionStateStrategy. A command issued while no view is attached waits in the
 * queue and runs once on attach. A command delivered live is removed again by afterApply, so it is
 * not replayed.
 */
package app.launch;

import android.content.Intent;

import moxy.MvpView;
import moxy.viewstate.MvpViewState;
import moxy.viewstate.ViewCommand;
import moxy.viewstate.strategy.OneExecutionStateStrategy;

public final class LaunchViewState extends MvpViewState<LaunchView> implements LaunchView {

    /**
     * Replays openMain on a view when the queue delivers it; the tag string names the command.
     */
    public final class OpenMainCommand extends ViewCommand {
        public OpenMainCommand() {
            super("openMain", OneExecutionStateStrategy.class);
        }

        @Override
        public final void apply(MvpView mvpView) {
            LaunchView launchView = (LaunchView) mvpView;
            launchView.openMain();
        }
    }

    public final class OpenOnboardingCommand extends ViewCommand {
        public OpenOnboardingCommand() {
            super("openOnboarding", OneExecutionStateStrategy.class);
        }

        @Override
        public final void apply(MvpView mvpView) {
            LaunchView launchView = (LaunchView) mvpView;
            launchView.openOnboarding();
        }
    }

    public final class OpenBrowserCommand extends ViewCommand {
        /**
         * Intent captured at call time so that a deferred replay opens the same target.
         */
        public final Intent intent;

        public OpenBrowserCommand(Intent intent) {
            super("openBrowser", OneExecutionStateStrategy.class);
            this.intent = intent;
        }

        @Override
        public final void apply(MvpView mvpView) {
            LaunchView launchView = (LaunchView) mvpView;
            launchView.openBrowser(this.intent);
        }
    }

    public final class ExitCommand extends ViewCommand {
        public ExitCommand() {
            super("exit", OneExecutionStateStrategy.class);
        }

        @Override
        public final void apply(MvpView mvpView) {
            LaunchView launchView = (LaunchView) mvpView;
            launchView.exit();
        }
    }

    @Override
    public final void openMain() {
        // beforeApply must run before the view check, because it is what queues the command when
        // no view is attached.
        OpenMainCommand openMainCommand = new OpenMainCommand();
        viewCommands.beforeApply(openMainCommand);
        // The early return skips afterApply, leaving the command queued for the next view that
        // attaches.
        if (hasNotView()) {
            return;
        }
        for (LaunchView launchView : views) {
            launchView.openMain();
        }
        // Removes the just-delivered command so that a later reattach doesn't navigate again.
        viewCommands.afterApply(openMainCommand);
    }

    @Override
    public final void openOnboarding() {
        OpenOnboardingCommand openOnboardingCommand = new OpenOnboardingCommand();
        viewCommands.beforeApply(openOnboardingCommand);
        if (hasNotView()) {
            return;
        }
        for (LaunchView launchView : views) {
            launchView.openOnboarding();
        }
        viewCommands.afterApply(openOnboardingCommand);
    }

    @Override
    public final void exit() {
        ExitCommand exitCommand = new ExitCommand();
        viewCommands.beforeApply(exitCommand);
        if (hasNotView()) {
            return;
        }
        for (LaunchView launchView : views) {
            launchView.exit();
        }
        viewCommands.afterApply(exitCommand);
    }

    @Override
    public final void openBrowser(Intent intent) {
        // Same queue-then-deliver order as openMain; the intent is stored in the command and is
        // also passed directly to live views.
        OpenBrowserCommand openBrowserCommand = new OpenBrowserCommand(intent);
        viewCommands.beforeApply(openBrowserCommand);
        if (hasNotView()) {
            return;
        }
        for (LaunchView launchView : views) {
            launchView.openBrowser(intent);
        }
        viewCommands.afterApply(openBrowserCommand);
    }
}
