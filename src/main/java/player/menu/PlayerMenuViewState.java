package player.menu;

import moxy.MvpView;
import moxy.viewstate.MvpViewState;
import moxy.viewstate.ViewCommand;
import moxy.viewstate.strategy.AddToEndSingleStrategy;
import moxy.viewstate.strategy.OneExecutionStateStrategy;

/**
 * Moxy view state for PlayerMenuView. Every call goes through the strategy queue before the attach
 * check, so calls made while detached wait for the next view. AddToEndSingleStrategy commands keep
 * only their latest call and replay it on every attach. OneExecutionStateStrategy commands run
 * once and are removed in afterApply.
 */
public final class PlayerMenuViewState extends MvpViewState<PlayerMenuView> implements PlayerMenuView {
    /**
     * Only the latest flag combination is replayed, so a recreated menu matches the most recent
     * media type.
     */
    @Override
    public void adaptMenuToVideoOrAudio(boolean isVideo, boolean isAudio, boolean isInPlaylist) {
        AdaptMenuToVideoOrAudioCommand command = new AdaptMenuToVideoOrAudioCommand(isVideo, isAudio, isInPlaylist);
        this.viewCommands.beforeApply(command);
        if (this.hasNotView()) {
            return;
        }
        for (PlayerMenuView playerMenuView : this.views) {
            playerMenuView.adaptMenuToVideoOrAudio(isVideo, isAudio, isInPlaylist);
        }
        this.viewCommands.afterApply(command);
    }

    /**
     * The latest checked value replaces earlier ones and is restored on each reattach.
     */
    @Override
    public void updateBackgroundListeningCheckbox(boolean checked) {
        UpdateBackgroundListeningCheckboxCommand command = new UpdateBackgroundListeningCheckboxCommand(checked);
        this.viewCommands.beforeApply(command);
        if (this.hasNotView()) {
            return;
        }
        for (PlayerMenuView playerMenuView : this.views) {
            playerMenuView.updateBackgroundListeningCheckbox(checked);
        }
        this.viewCommands.afterApply(command);
    }

    /**
     * One-shot: an exit issued while detached closes the next view to attach, once, and is not
     * repeated after that.
     */
    @Override
    public void exit() {
        ExitCommand command = new ExitCommand();
        this.viewCommands.beforeApply(command);
        if (this.hasNotView()) {
            return;
        }
        for (PlayerMenuView playerMenuView : this.views) {
            playerMenuView.exit();
        }
        this.viewCommands.afterApply(command);
    }

    /**
     * One-shot, so system bars are hidden once per call and not again on recreation.
     */
    @Override
    public void hideSystemBars() {
        HideSystemBarsCommand command = new HideSystemBarsCommand();
        this.viewCommands.beforeApply(command);
        if (this.hasNotView()) {
            return;
        }
        for (PlayerMenuView playerMenuView : this.views) {
            playerMenuView.hideSystemBars();
        }
        this.viewCommands.afterApply(command);
    }

    /**
     * One-shot, so replay never applies a removal a second time.
     */
    @Override
    public void notifyPlayListOnTrackRemove(int position) {
        NotifyPlayListOnTrackRemoveCommand command = new NotifyPlayListOnTrackRemoveCommand(position);
        this.viewCommands.beforeApply(command);
        if (this.hasNotView()) {
            return;
        }
        for (PlayerMenuView playerMenuView : this.views) {
            playerMenuView.notifyPlayListOnTrackRemove(position);
        }
        this.viewCommands.afterApply(command);
    }

    /**
     * One-shot: the sharing dialog opens once, even if the view is recreated afterwards.
     */
    @Override
    public void showSharingDialog(String filePath) {
        ShowSharingDialogCommand command = new ShowSharingDialogCommand(filePath);
        this.viewCommands.beforeApply(command);
        if (this.hasNotView()) {
            return;
        }
        for (PlayerMenuView playerMenuView : this.views) {
            playerMenuView.showSharingDialog(filePath);
        }
        this.viewCommands.afterApply(command);
    }

    /**
     * One-shot like the sharing dialog.
     */
    @Override
    public void showChoiceSpeedDialog() {
        ShowChoiceSpeedDialogCommand command = new ShowChoiceSpeedDialogCommand();
        this.viewCommands.beforeApply(command);
        if (this.hasNotView()) {
            return;
        }
        for (PlayerMenuView playerMenuView : this.views) {
            playerMenuView.showChoiceSpeedDialog();
        }
        this.viewCommands.afterApply(command);
    }

    public final class ShowSharingDialogCommand extends ViewCommand {
        public final String filePath;

        public ShowSharingDialogCommand(String filePath) {
            super("showSharingDialog", OneExecutionStateStrategy.class);
            this.filePath = filePath;
        }

        @Override
        public final void apply(MvpView view) {
            ((PlayerMenuView) view).showSharingDialog(filePath);
        }
    }

    public final class ShowChoiceSpeedDialogCommand extends ViewCommand {
        public ShowChoiceSpeedDialogCommand() {
            super("showChoiceSpeedDialog", OneExecutionStateStrategy.class);
        }

        @Override
        public final void apply(MvpView view) {
            ((PlayerMenuView) view).showChoiceSpeedDialog();
        }
    }

    public final class NotifyPlayListOnTrackRemoveCommand extends ViewCommand {
        public final int position;

        public NotifyPlayListOnTrackRemoveCommand(int position) {
            super("notifyPlayListOnTrackRemove", OneExecutionStateStrategy.class);
            this.position = position;
        }

        @Override
        public final void apply(MvpView view) {
            ((PlayerMenuView) view).notifyPlayListOnTrackRemove(position);
        }
    }

    public final class HideSystemBarsCommand extends ViewCommand {
        public HideSystemBarsCommand() {
            super("hideSystemBars", OneExecutionStateStrategy.class);
        }

        @Override
        public final void apply(MvpView view) {
            ((PlayerMenuView) view).hideSystemBars();
        }
    }

    public final class UpdateBackgroundListeningCheckboxCommand extends ViewCommand {
        public final boolean checked;

        public UpdateBackgroundListeningCheckboxCommand(boolean checked) {
            super("updateBackgroundListeningCheckbox", AddToEndSingleStrategy.class);
            this.checked = checked;
        }

        @Override
        public final void apply(MvpView view) {
            ((PlayerMenuView) view).updateBackgroundListeningCheckbox(checked);
        }
    }

    /**
     * Replaced as a whole by any newer call, so all three flags always come from the same call.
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
            playerMenuView.adaptMenuToVideoOrAudio(isVideo, isAudio, inPlaylist);
        }
    }

    public final class ExitCommand extends ViewCommand {
        public ExitCommand() {
            super("exit", OneExecutionStateStrategy.class);
        }

        @Override
        public final void apply(MvpView view) {
            ((PlayerMenuView) view).exit();
        }
    }
}
