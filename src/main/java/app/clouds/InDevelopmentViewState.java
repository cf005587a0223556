/*
 * Forwards two view calls to every attached view and records each one as a command in
 * viewCommands, so a call is kept even when no view is attached. Both public methods follow the
 * same order: build the command, pass it to beforeApply, return early if there is no view, call
 * each view, then pass the command to afterApply.
 */
package app.clouds;

import moxy.MvpView;
import moxy.viewstate.MvpViewState;
import moxy.viewstate.ViewCommand;
import moxy.viewstate.strategy.AddToEndSingleStrategy;
import moxy.viewstate.strategy.OneExecutionStateStrategy;

public final class InDevelopmentViewState extends MvpViewState<CloudsView> implements CloudsView {
    public final class SetInDevelopmentVisibilityCommand extends ViewCommand {
        public final boolean visible;

        public SetInDevelopmentVisibilityCommand(boolean z) {
            // The add-to-end-single strategy keeps one command per tag, the newest, so a later
            // visibility value replaces an earlier one.
            super("setInDevelopmentVisibility", AddToEndSingleStrategy.class);
            this.visible = z;
        }

        @Override
        public final void apply(MvpView view) {
            ((CloudsView) view).setInDevelopmentVisible(this.visible);
        }
    }

    public final class ShowInDevelopmentCommand extends ViewCommand {
        public ShowInDevelopmentCommand() {
            // The one-execution strategy treats opening as a single event rather than as lasting
            // state, unlike the visibility command.
            super("showInDevelopment", OneExecutionStateStrategy.class);
        }

        @Override
        public final void apply(MvpView view) {
            ((CloudsView) view).openInDevelopment();
        }
    }

    @Override // app.clouds.CloudsView
    public final void setInDevelopmentVisible(boolean z) {
        SetInDevelopmentVisibilityCommand setInDevelopmentVisibilityCommand = new SetInDevelopmentVisibilityCommand(z);
        this.viewCommands.beforeApply(setInDevelopmentVisibilityCommand);
        if (hasNotView()) {
            return;
        }
        for (CloudsView cloudsView : this.views) {
            cloudsView.setInDevelopmentVisible(z);
        }
        this.viewCommands.afterApply(setInDevelopmentVisibilityCommand);
    }

    @Override // app.clouds.CloudsView
    public final void openInDevelopment() {
        ShowInDevelopmentCommand showInDevelopmentCommand = new ShowInDevelopmentCommand();
        this.viewCommands.beforeApply(showInDevelopmentCommand);
        if (hasNotView()) {
            return;
        }
        for (CloudsView cloudsView : this.views) {
            cloudsView.openInDevelopment();
        }
        this.viewCommands.afterApply(showInDevelopmentCommand);
    }
}
