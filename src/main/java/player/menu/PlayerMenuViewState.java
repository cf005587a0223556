/*
 * Queues and forwards PlayerMenuView calls in the same way as the media-files view state: wrap the
 * arguments in a command, let viewCommands file it by strategy, call every attached view, then
 * report completion. Only the background-listening checkbox and the video/audio/playlist
 * adaptation are AddToEndSingle, so those two states are restored on a recreated menu. Share,
 * speed dialog, speed settings, the removal result and close are one-time commands and are not
 * replayed once a view has run them.
 */
package player.menu;

import moxy.MvpView;
import moxy.viewstate.MvpViewState;
import moxy.viewstate.ViewCommand;
import moxy.viewstate.strategy.AddToEndSingleStrategy;
import moxy.viewstate.strategy.OneExecutionStateStrategy;

public final class PlayerMenuViewState extends MvpViewState<PlayerMenuView> implements PlayerMenuView {
    /**
     * Only the newest three-flag call is kept. After (false, true, false) and then (true, false,
     * true), a new view sees only the second call.
     */
    @Override
    public void setRemoveFromQueueVisible(boolean isVideo, boolean isAudio, boolean isInPlaylist) {
        AdaptMenuToVideoOrAudioCommand command = new AdaptMenuToVideoOrAudioCommand(isVideo, isAudio, isInPlaylist);
        this.viewCommands.beforeApply(command);
        // With no view attached, the command stays queued and afterApply is skipped, so it runs
        // when a view attaches.
        if (this.hasNotView()) {
            return;
        }
        // views is typed here, so no cast is needed.
        for (PlayerMenuView playerMenuView : this.views) {
            playerMenuView.setRemoveFromQueueVisible(isVideo, isAudio, isInPlaylist);
        }
        this.viewCommands.afterApply(command);
    }

    @Override
    public void setBackgroundListeningChecked(boolean checked) {
        // The latest checked value replaces any earlier one, so a recreated menu shows the current
        // checkbox state.
        UpdateBackgroundListeningCheckboxCommand command = new UpdateBackgroundListeningCheckboxCommand(checked);
        this.viewCommands.beforeApply(command);
        if (this.hasNotView()) {
            return;
        }
        for (PlayerMenuView playerMenuView : this.views) {
            playerMenuView.setBackgroundListeningChecked(checked);
        }
        this.viewCommands.afterApply(command);
    }

    /**
     * One-time: a recreated menu is not closed again. If no view is attached, the queued command
     * closes the next view that attaches.
     */
    @Override
    public void close() {
        ExitCommand command = new ExitCommand();
        this.viewCommands.beforeApply(command);
        if (this.hasNotView()) {
            return;
        }
        for (PlayerMenuView playerMenuView : this.views) {
            playerMenuView.close();
        }
        this.viewCommands.afterApply(command);
    }

    /**
     * Recorded under the hideSystemBars tag, but it replays openSpeedSettings.
     */
    @Override
    public void openSpeedSettings() {
        HideSystemBarsCommand command = new HideSystemBarsCommand();
        this.viewCommands.beforeApply(command);
        if (this.hasNotView()) {
            return;
        }
        for (PlayerMenuView playerMenuView : this.views) {
            playerMenuView.openSpeedSettings();
        }
        this.viewCommands.afterApply(command);
    }

    /**
     * The position is passed through unchanged and delivered once.
     */
    @Override
    public void sendRemoveFromQueueResult(int position) {
        NotifyPlayListOnTrackRemoveCommand command = new NotifyPlayListOnTrackRemoveCommand(position);
        this.viewCommands.beforeApply(command);
        if (this.hasNotView()) {
            return;
        }
        for (PlayerMenuView playerMenuView : this.views) {
            playerMenuView.sendRemoveFromQueueResult(position);
        }
        this.viewCommands.afterApply(command);
    }

    /**
     * Delivered once; the file path is passed through unchanged.
     */
    @Override
    public void showShareDialog(String filePath) {
        ShowSharingDialogCommand command = new ShowSharingDialogCommand(filePath);
        this.viewCommands.beforeApply(command);
        if (this.hasNotView()) {
            return;
        }
        for (PlayerMenuView playerMenuView : this.views) {
            playerMenuView.showShareDialog(filePath);
        }
        this.viewCommands.afterApply(command);
    }

    /**
     * Delivered once, so the speed dialog does not reappear after recreation.
     */
    @Override
    public void showSpeedSelector() {
        ShowChoiceSpeedDialogCommand command = new ShowChoiceSpeedDialogCommand();
        this.viewCommands.beforeApply(command);
        if (this.hasNotView()) {
            return;
        }
        for (PlayerMenuView playerMenuView : this.views) {
            playerMenuView.showSpeedSelector();
        }
        this.viewCommands.afterApply(command);
    }

    /**
     * Replays showShareDialog with the stored path.
     */
    public final class ShowSharingDialogCommand extends ViewCommand {
        public final String filePath;

        public ShowSharingDialogCommand(String filePath) {
            super("showSharingDialog", OneExecutionStateStrategy.class);
            this.filePath = filePath;
        }

        @Override
        public final void apply(MvpView view) {
            ((PlayerMenuView) view).showShareDialog(filePath);
        }
    }

    /**
     * Carries no arguments; it only replays showSpeedSelector.
     */
    public final class ShowChoiceSpeedDialogCommand extends ViewCommand {
        public ShowChoiceSpeedDialogCommand() {
            super("showChoiceSpeedDialog", OneExecutionStateStrategy.class);
        }

        @Override
        public final void apply(MvpView view) {
            ((PlayerMenuView) view).showSpeedSelector();
        }
    }

    /**
     * Replays sendRemoveFromQueueResult with the stored position.
     */
    public final class NotifyPlayListOnTrackRemoveCommand extends ViewCommand {
        public final int position;

        public NotifyPlayListOnTrackRemoveCommand(int position) {
            super("notifyPlayListOnTrackRemove", OneExecutionStateStrategy.class);
            this.position = position;
        }

        @Override
        public final void apply(MvpView view) {
            ((PlayerMenuView) view).sendRemoveFromQueueResult(position);
        }
    }

    /**
     * Carries no arguments; apply calls openSpeedSettings.
     */
    public final class HideSystemBarsCommand extends ViewCommand {
        public HideSystemBarsCommand() {
            super("hideSystemBars", OneExecutionStateStrategy.class);
        }

        @Override
        public final void apply(MvpView view) {
            ((PlayerMenuView) view).openSpeedSettings();
        }
    }

    /**
     * The stored flag is reapplied to the checkbox on replay.
     */
    public final class UpdateBackgroundListeningCheckboxCommand extends ViewCommand {
        public final boolean checked;

        public UpdateBackgroundListeningCheckboxCommand(boolean checked) {
            super("updateBackgroundListeningCheckbox", AddToEndSingleStrategy.class);
            this.checked = checked;
        }

        @Override
        public final void apply(MvpView view) {
            ((PlayerMenuView) view).setBackgroundListeningChecked(checked);
        }
    }

    /**
     * All three flags are stored so the menu layout can be rebuilt in one call.
     */
    public final class AdaptMenuToVideoOrAudioCommand extends ViewCommand {
        public final boolean isVideo;
        public final boolean isAudio;
        public final boolean isInPlaylist;

        public AdaptMenuToVideoOrAudioCommand(boolean isVideo, boolean isAudio, boolean isInPlaylist) {
            super("adaptMenuToVideoOrAudio", AddToEndSingleStrategy.class);
            this.isVideo = isVideo;
            this.isAudio = isAudio;
            this.isInPlaylist = isInPlaylist;
        }

        @Override
        public final void apply(MvpView view) {
            PlayerMenuView playerMenuView = (PlayerMenuView) view;
            boolean inPlaylist = isInPlaylist;
            playerMenuView.setRemoveFromQueueVisible(isVideo, isAudio, inPlaylist);
        }
    }

    /**
     * Replays close once.
     */
    public final class ExitCommand extends ViewCommand {
        public ExitCommand() {
            super("exit", OneExecutionStateStrategy.class);
        }

        @Override
        public final void apply(MvpView view) {
            ((PlayerMenuView) view).close();
        }
    }
}
