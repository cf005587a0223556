/*
 * Forwards goBack to every attached view and records the call as a one-shot exit command. The
 * command goes to viewCommands before the hasNotView check, so it is recorded even when no view is
 * attached.
 */
package app.clouds;

import moxy.MvpView;
import moxy.viewstate.MvpViewState;
import moxy.viewstate.ViewCommand;
import moxy.viewstate.strategy.OneExecutionStateStrategy;

public final class ExitViewState extends MvpViewState<InDevelopmentView> implements InDevelopmentView {
    public final class ExitCommand extends ViewCommand {
        public ExitCommand() {
            super("exit", OneExecutionStateStrategy.class);
        }

        @Override
        public final void apply(MvpView view) {
            ((InDevelopmentView) view).goBack();
        }
    }

    @Override // app.clouds.InDevelopmentView
    public final void goBack() {
        ExitCommand exitCommand = new ExitCommand();
        this.viewCommands.beforeApply(exitCommand);
        if (hasNotView()) {
            return;
        }
        for (InDevelopmentView inDevelopmentView : this.views) {
            inDevelopmentView.goBack();
        }
        // afterApply runs only when views were present and each of them received goBack.
        this.viewCommands.afterApply(exitCommand);
    }
}
