/*
 * Moxy view state for the rename screen. Each RenameView call is wrapped in a command, registered
 * with viewCommands, forwarded to every attached view, and then marked as applied. When no view is
 * attached, afterApply is skipped, so the command stays queued and Moxy replays it when a view
 * attaches. Commands using OneExecutionStateStrategy are dropped after they run once, while the
 * error command uses AddToEndSingleStrategy, so only the latest error is kept and reapplied.
 */
package app.rename;

import moxy.MvpView;
import moxy.viewstate.MvpViewState;
import moxy.viewstate.ViewCommand;
import moxy.viewstate.strategy.AddToEndSingleStrategy;
import moxy.viewstate.strategy.OneExecutionStateStrategy;

public final class RenameViewState extends MvpViewState<RenameView> implements RenameView {

    /**
     * Carries the rename result. It is one-shot, so a view that attaches again does not receive
     * the same result twice.
     */
    public final class ShowFileRenamedCommand extends ViewCommand<RenameView> {

        public final String newName;
        public final int position;
        public final String requestKey;

        public ShowFileRenamedCommand(String newName, int i, String requestKey) {
            super("sendResultFileRenamed", OneExecutionStateStrategy.class);
            this.newName = newName;
            this.position = i;
            this.requestKey = requestKey;
        }

        @Override // moxy.viewstate.ViewCommand
        public final void apply(RenameView renameView) {
            renameView.sendResult(this.position, this.newName, this.requestKey);
        }
    }

    public final class ExitCommand extends ViewCommand<RenameView> {

        public ExitCommand() {
            super("exit", OneExecutionStateStrategy.class);
        }

        @Override // moxy.viewstate.ViewCommand
        public final void apply(RenameView renameView) {
            renameView.clearAndDismiss();
        }
    }

    /**
     * This is the only command kept after it runs: a newer error replaces an older one, and a null
     * errorRes is passed to the view unchanged.
     */
    public final class ShowErrorCommand extends ViewCommand<RenameView> {

        public final Integer errorRes;

        public ShowErrorCommand(Integer num) {
            super("showError", AddToEndSingleStrategy.class);
            this.errorRes = num;
        }

        @Override // moxy.viewstate.ViewCommand
        public final void apply(RenameView renameView) {
            renameView.setNameError(this.errorRes);
        }
    }

    /**
     * Tagged setName and dropped once it has run, so the name is delivered a single time.
     */
    public final class SetNameCommand extends ViewCommand<RenameView> {

        public final String fileName;

        public SetNameCommand(String str) {
            super("setName", OneExecutionStateStrategy.class);
            this.fileName = str;
        }

        @Override // moxy.viewstate.ViewCommand
        public final void apply(RenameView renameView) {
            renameView.setFileName(this.fileName);
        }
    }

    @Override
    public final void setFileName(String name) {
        SetNameCommand setNameCommand = new SetNameCommand(name);
        // beforeApply comes first so the strategy can queue or replace the command even when no
        // view is present.
        this.viewCommands.beforeApply(setNameCommand);
        if (!hasNotView()) {
            for (RenameView it : this.views) {
                it.setFileName(name);
            }
            this.viewCommands.afterApply(setNameCommand);
        }
    }

    @Override
    public final void setNameError(Integer errorRes) {
        ShowErrorCommand showErrorCommand = new ShowErrorCommand(errorRes);
        this.viewCommands.beforeApply(showErrorCommand);
        if (!hasNotView()) {
            for (RenameView it : this.views) {
                it.setNameError(errorRes);
            }
            this.viewCommands.afterApply(showErrorCommand);
        }
    }

    @Override
    public final void clearAndDismiss() {
        ExitCommand exitCommand = new ExitCommand();
        this.viewCommands.beforeApply(exitCommand);
        if (!hasNotView()) {
            for (RenameView it : this.views) {
                it.clearAndDismiss();
            }
            this.viewCommands.afterApply(exitCommand);
        }
    }

    @Override
    public final void sendResult(int i, String fiieName, String requestKey) {
        ShowFileRenamedCommand showFileRenamedCommand = new ShowFileRenamedCommand(fiieName, i, requestKey);
        this.viewCommands.beforeApply(showFileRenamedCommand);
        if (!hasNotView()) {
            for (RenameView it : this.views) {
                it.sendResult(i, fiieName, requestKey);
            }
            this.viewCommands.afterApply(showFileRenamedCommand);
        }
    }
}
