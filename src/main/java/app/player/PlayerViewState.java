/*
 * Moxy view state for the player speed dialog: each call becomes a command that is queued through
 * beforeApply, sent to every attached view, and then handled by afterApply. The highlighted speed
 * is kept as the latest value and replayed to views attached later. close and onDismissed are
 * one-shot commands: they stay queued while no view exists and are dropped once delivered.
 */
package app.player;

import moxy.MvpView;
import moxy.viewstate.MvpViewState;
import moxy.viewstate.ViewCommand;
import moxy.viewstate.strategy.AddToEndSingleStrategy;
import moxy.viewstate.strategy.OneExecutionStateStrategy;

public final class PlayerViewState extends MvpViewState<PlayerSpeedView> implements PlayerSpeedView {

    @Override
    public final void highlightSpeed(float f) {
        PlayerViewState.ShowSpeedRateImgVisibleCommand showSpeedRateImgVisibleCommand = new PlayerViewState.ShowSpeedRateImgVisibleCommand(f);
        // beforeApply comes first, so a speed set while no view is attached is still replayed on
        // attach; only the newest speed stays queued.
        this.viewCommands.beforeApply(showSpeedRateImgVisibleCommand);

        if (hasNotView()) {
            return;
        }

        for (PlayerSpeedView view : this.views) {
            view.highlightSpeed(f);
        }
        this.viewCommands.afterApply(showSpeedRateImgVisibleCommand);
    }

    @Override
    public final void close() {
        PlayerViewState.ExitCommand exitCommand = new PlayerViewState.ExitCommand();
        // With no view the exit waits in the queue, and afterApply, which would drop it, is
        // skipped.
        this.viewCommands.beforeApply(exitCommand);

        if (hasNotView()) {
            return;
        }

        for (PlayerSpeedView view : this.views) {
            view.close();
        }
        this.viewCommands.afterApply(exitCommand);
    }

    @Override
    public final void onDismissed() {
        // onDismissed is recorded under the tag hideSystemBars; the tag only labels the queue
        // entry, and apply calls onDismissed.
        PlayerViewState.HideSystemBarsCommand hideSystemBarsCommand = new PlayerViewState.HideSystemBarsCommand();
        this.viewCommands.beforeApply(hideSystemBarsCommand);

        if (hasNotView()) {
            return;
        }

        for (PlayerSpeedView view : this.views) {
            view.onDismissed();
        }
        this.viewCommands.afterApply(hideSystemBarsCommand);
    }

    /**
     * Keep-latest: highlightSpeed(0.5f) followed by highlightSpeed(1.5f) while no view is attached
     * leaves only 1.5f to replay.
     */
    public final class ShowSpeedRateImgVisibleCommand extends ViewCommand {
        public final float speedRate;

        public ShowSpeedRateImgVisibleCommand(float f) {
            super("showCurrentSpeedRateImgVisible", AddToEndSingleStrategy.class);
            this.speedRate = f;
        }

        @Override
        public final void apply(MvpView mvpView) {
            ((PlayerSpeedView) mvpView).highlightSpeed(this.speedRate);
        }
    }

    public final class HideSystemBarsCommand extends ViewCommand {
        public HideSystemBarsCommand() {
            super("hideSystemBars", OneExecutionStateStrategy.class);
        }

        @Override
        public final void apply(MvpView mvpView) {
            ((PlayerSpeedView) mvpView).onDismissed();
        }
    }

    /**
     * One-shot: a close requested while no view is attached reaches the next view once and is then
     * removed.
     */
    public final class ExitCommand extends ViewCommand {
        public ExitCommand() {
            super("exit", OneExecutionStateStrategy.class);
        }

        @Override
        public final void apply(MvpView mvpView) {
            ((PlayerSpeedView) mvpView).close();
        }
    }
}
