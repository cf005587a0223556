/*
 * Moxy view state for the downloads menu: each DownloadsMenuView method builds its command,
 * records it in viewCommands, then calls the same method on every attached view. Command class
 * names differ from the methods they replay, so each apply fixes the mapping. The visibility
 * commands use AddToEndSingleStrategy, so a view attaching later receives the latest of each.
 * Close uses the one-execution strategy and is delivered only once.
 */
package app.downloads4;

import moxy.viewstate.MvpViewState;
import moxy.viewstate.ViewCommand;
import moxy.viewstate.strategy.AddToEndSingleStrategy;
import moxy.viewstate.strategy.OneExecutionStateStrategy;

public final class DownloadsViewState extends MvpViewState<DownloadsMenuView> implements DownloadsMenuView {

    /**
     * Replays showPauseButton; with AddToEndSingleStrategy a newer call replaces the queued one
     * instead of piling up.
     */
    public final class SetVisiblePendingCommand extends ViewCommand<DownloadsMenuView> {

        public SetVisiblePendingCommand() {
            super("setVisiblePending", AddToEndSingleStrategy.class);
        }

        @Override
        public void apply(DownloadsMenuView downloadsMenuView) {
            downloadsMenuView.showPauseButton();
        }
    }

    @Override
    public void showPauseButton() {
        SetVisiblePendingCommand command = new SetVisiblePendingCommand();
        // Recording happens before the view check, so a call made with no attached view is still
        // kept for the next one; afterApply follows delivery.
        viewCommands.beforeApply(command);

        if (hasNotView()) {
            return;
        }
        for (DownloadsMenuView view : views) {
            view.showPauseButton();
        }
        viewCommands.afterApply(command);
    }

    @Override
    public void showPause() {
        // Built from SetVisibleRunningCommand, declared further down, whose apply calls showPause.
        SetVisibleRunningCommand command = new SetVisibleRunningCommand();
        viewCommands.beforeApply(command);

        if (hasNotView()) {
            return;
        }
        for (DownloadsMenuView view : views) {
            view.showPause();
        }
        viewCommands.afterApply(command);
    }

    public final class SetVisibleRunningCommand extends ViewCommand<DownloadsMenuView> {

        public SetVisibleRunningCommand() {
            super("setVisibleRunning", AddToEndSingleStrategy.class);
        }

        @Override
        public void apply(DownloadsMenuView downloadsMenuView) {
            downloadsMenuView.showPause();
        }
    }

    /**
     * One-execution strategy: closing is delivered once and not replayed to a view that attaches
     * afterwards.
     */
    public final class ExitCommand extends ViewCommand<DownloadsMenuView> {

        public ExitCommand() {
            super("exit", OneExecutionStateStrategy.class);
        }

        @Override
        public void apply(DownloadsMenuView downloadsMenuView) {
            downloadsMenuView.close();
        }
    }

    @Override
    public void close() {
        ExitCommand command = new ExitCommand();
        viewCommands.beforeApply(command);

        if (hasNotView()) {
            return;
        }
        for (DownloadsMenuView view : views) {
            view.close();
        }
        viewCommands.afterApply(command);
    }

    /**
     * Despite the pause in its name, apply calls showResume, and showResume is the method that
     * queues it.
     */
    public final class SetVisiblePauseCommand extends ViewCommand<DownloadsMenuView> {

        public SetVisiblePauseCommand() {
            super("setVisiblePause", AddToEndSingleStrategy.class);
        }

        @Override
        public void apply(DownloadsMenuView downloadsMenuView) {
            downloadsMenuView.showResume();
        }
    }

    @Override
    public void showResume() {
        SetVisiblePauseCommand command = new SetVisiblePauseCommand();
        viewCommands.beforeApply(command);

        if (hasNotView()) {
            return;
        }
        for (DownloadsMenuView view : views) {
            view.showResume();
        }
        viewCommands.afterApply(command);
    }

    /**
     * Maps to showRetry; like the other visibility commands, it keeps only the latest queued
     * instance.
     */
    public final class SetVisibleErrorCommand extends ViewCommand<DownloadsMenuView> {

        public SetVisibleErrorCommand() {
            super("setVisibleError", AddToEndSingleStrategy.class);
        }

        @Override
        public void apply(DownloadsMenuView downloadsMenuView) {
            downloadsMenuView.showRetry();
        }
    }

    @Override
    public void showRetry() {
        SetVisibleErrorCommand command = new SetVisibleErrorCommand();
        viewCommands.beforeApply(command);

        if (hasNotView()) {
            return;
        }
        for (DownloadsMenuView view : views) {
            view.showRetry();
        }
        viewCommands.afterApply(command);
    }

    /**
     * Replays hideAllActions, whereas SetVisiblePreparingCommand below replays hideActions; keep
     * the two apart when editing.
     */
    public final class SetVisibleConvertingCommand extends ViewCommand<DownloadsMenuView> {

        public SetVisibleConvertingCommand() {
            super("setVisibleConverting", AddToEndSingleStrategy.class);
        }

        @Override
        public void apply(DownloadsMenuView downloadsMenuView) {
            downloadsMenuView.hideAllActions();
        }
    }

    @Override
    public void hideAllActions() {
        // Same order as the other methods: record, check for views, deliver, then afterApply.
        // Skipping beforeApply would lose the call for views attached later.
        SetVisibleConvertingCommand command = new SetVisibleConvertingCommand();
        viewCommands.beforeApply(command);

        if (hasNotView()) {
            return;
        }
        for (DownloadsMenuView view : views) {
            view.hideAllActions();
        }
        viewCommands.afterApply(command);
    }

    /**
     * Queued by hideActions; apply calls hideActions on the view passed in.
     */
    public final class SetVisiblePreparingCommand extends ViewCommand<DownloadsMenuView> {

        public SetVisiblePreparingCommand() {
            super("setVisiblePreparing", AddToEndSingleStrategy.class);
        }

        @Override
        public void apply(DownloadsMenuView downloadsMenuView) {
            downloadsMenuView.hideActions();
        }
    }

    @Override
    public void hideActions() {
        SetVisiblePreparingCommand command = new SetVisiblePreparingCommand();
        viewCommands.beforeApply(command);

        if (hasNotView()) {
            return;
        }
        for (DownloadsMenuView view : views) {
            view.hideActions();
        }
        viewCommands.afterApply(command);
    }
}
