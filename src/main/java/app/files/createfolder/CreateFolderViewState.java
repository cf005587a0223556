/*
 * Moxy view state for the create-folder view. Each of its three view methods wraps the arguments
 * in a command and queues it before applying. It then forwards the call to every attached view and
 * marks the command applied. With no view attached, the call stops after queuing, so the strategy
 * named in each command decides whether a view attached later still receives it.
 */
package app.files.createfolder;

import moxy.viewstate.MvpViewState;
import moxy.viewstate.ViewCommand;
import moxy.viewstate.strategy.AddToEndSingleStrategy;
import moxy.viewstate.strategy.OneExecutionStateStrategy;

public final class CreateFolderViewState extends MvpViewState<CreateFolderView>
        implements CreateFolderView {

    @Override
    public final void showFolderCreated(final String path, final String requestKey) {
        final sendResultFolderCreatedCommand command = new sendResultFolderCreatedCommand(path, requestKey);
        // Queued before the attached-view check, so a call made while no view is attached is not
        // simply dropped.
        this.viewCommands.beforeApply(command);
        if (this.hasNotView()) {
            return;
        }
        for (final CreateFolderView createFolderView : this.views) {
            createFolderView.showFolderCreated(path, requestKey);
        }
        this.viewCommands.afterApply(command);
    }

    @Override
    public final void showError(final Integer e) {
        final showErrorCommand command = new showErrorCommand(e);
        this.viewCommands.beforeApply(command);
        if (this.hasNotView()) {
            return;
        }
        for (final CreateFolderView createFolderView : this.views) {
            createFolderView.showError(e);
        }
        this.viewCommands.afterApply(command);
    }

    @Override
    public final void onExitCommand() {
        final onExitCommandCommand command = new onExitCommandCommand();
        this.viewCommands.beforeApply(command);
        if (this.hasNotView()) {
            return;
        }
        for (final CreateFolderView createFolderView : this.views) {
            createFolderView.onExitCommand();
        }
        this.viewCommands.afterApply(command);
    }

    /**
     * AddToEndSingleStrategy keeps only the latest command tagged "showError", so a view that
     * attaches again is shown the last error once more.
     */
    public final class showErrorCommand extends ViewCommand<CreateFolderView>
    {
        public final Integer e2;

        public showErrorCommand(final Integer e2) {
            super("showError", AddToEndSingleStrategy.class);
            this.e2 = e2;
        }

        @Override
        public final void apply(final CreateFolderView view) {
            view.showError(this.e2);
        }
    }

    /**
     * OneExecutionStateStrategy runs the command once and then drops it, so the created-folder
     * result is not delivered a second time to a view that reattaches.
     */
    public final class sendResultFolderCreatedCommand extends ViewCommand<CreateFolderView>
    {
        public final String path2;
        public final String requestKey2;

        public sendResultFolderCreatedCommand(final String path2, final String requestKey2) {
            super("sendResultFolderCreated", OneExecutionStateStrategy.class);
            this.path2 = path2;
            this.requestKey2 = requestKey2;
        }

        @Override
        public final void apply(final CreateFolderView view) {
            view.showFolderCreated(this.path2, this.requestKey2);
        }
    }

    /**
     * Also one-shot, under the tag "exit", so a recreated view is not told to close again.
     */
    public final class onExitCommandCommand extends ViewCommand<CreateFolderView>
    {
        public onExitCommandCommand() {
            super("exit", OneExecutionStateStrategy.class);
        }

        @Override
        public final void apply(final CreateFolderView view) {
            view.onExitCommand();
        }
    }
}
