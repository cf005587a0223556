/*
 * Records each MediaPlayerView call as a Moxy ViewCommand that holds its arguments, queues it in
 * viewCommands, forwards the call to every attached view, and then reports it as applied. The
 * strategy of each command decides what stays queued: AddToEndSingleStrategy keeps only the newest
 * command for each tag, and OneExecutionStateStrategy drops a command after it has reached a view.
 * When a view attaches later, MvpViewState replays the queued commands through each command's
 * apply, which calls the same interface method with the stored values. Every method keeps the same
 * order: beforeApply, return if no view is attached, fan out, afterApply.
 */
package app.player.ui;

import com.google.android.exoplayer2.ExoPlayer;

import moxy.viewstate.MvpViewState;
import moxy.viewstate.ViewCommand;
import moxy.viewstate.strategy.AddToEndSingleStrategy;
import moxy.viewstate.strategy.OneExecutionStateStrategy;

/**
 * views holds the attached views and viewCommands holds the replay queue; both fields are
 * inherited from MvpViewState.
 */
public final class PlayerViewState extends MvpViewState<MediaPlayerView> implements MediaPlayerView {

    /**
     * Stores the flag in an UpdateLandPrevButtonCommand tagged updateLandPlayerPrevButton. If the
     * method is called with true and then false while no view is attached, one command is left,
     * and a view that attaches later receives setProgressVisible(false).
     */
    @Override // app.player.ui.MediaPlayerView
    public final void setProgressVisible(boolean visible) {
        UpdateLandPrevButtonCommand updateLandPrevButtonCommand = new UpdateLandPrevButtonCommand(visible);
        this.viewCommands.beforeApply(updateLandPrevButtonCommand);
        // With no view attached, returning here skips afterApply, so the command stays queued for
        // replay on attach. For one-shot commands, this is what keeps the call from being lost.
        if (this.hasNotView()) {
            return;
        }
        for (MediaPlayerView mediaPlayerView : this.views) {
            mediaPlayerView.setProgressVisible(visible);
        }
        // afterApply lets the strategy drop commands that must run only once;
        // AddToEndSingleStrategy leaves this command queued.
        this.viewCommands.afterApply(updateLandPrevButtonCommand);
    }

    /**
     * Stored under the tag fullScreenSetTitle. A newer title and subtitle pair replaces the older
     * one, so a view that reattaches sees only the latest pair.
     */
    @Override // app.player.ui.MediaPlayerView
    public final void showTitleAndSubtitle(String title, String subtitle) {
        SetFullScreenTitleCommand setFullScreenTitleCommand = new SetFullScreenTitleCommand(title, subtitle);
        this.viewCommands.beforeApply(setFullScreenTitleCommand);
        if (this.hasNotView()) {
            return;
        }
        for (MediaPlayerView mediaPlayerView : this.views) {
            mediaPlayerView.showTitleAndSubtitle(title, subtitle);
        }
        this.viewCommands.afterApply(setFullScreenTitleCommand);
    }

    /**
     * The three flags travel through SetFullScreenVisibilityCommand in argument order, so apply
     * passes mute, buffering and playlistRepeat back unchanged.
     */
    @Override // app.player.ui.MediaPlayerView
    public final void setControlsState(boolean mute, boolean buffering, boolean playlistRepeat) {
        SetFullScreenVisibilityCommand setFullScreenVisibilityCommand = new SetFullScreenVisibilityCommand(mute, buffering, playlistRepeat);
        this.viewCommands.beforeApply(setFullScreenVisibilityCommand);
        if (this.hasNotView()) {
            return;
        }
        for (MediaPlayerView mediaPlayerView : this.views) {
            mediaPlayerView.setControlsState(mute, buffering, playlistRepeat);
        }
        this.viewCommands.afterApply(setFullScreenVisibilityCommand);
    }

    /**
     * Uses OneExecutionStateStrategy, so the message is delivered once. If no view is attached,
     * the command stays queued and the first view to attach shows it. After delivery, afterApply
     * removes the command, so later attaches do not repeat it.
     */
    @Override // app.player.ui.MediaPlayerView
    public final void showError(String msg) {
        SendDeleteSuccessCommand sendDeleteSuccessCommand = new SendDeleteSuccessCommand(msg);
        this.viewCommands.beforeApply(sendDeleteSuccessCommand);
        if (this.hasNotView()) {
            return;
        }
        for (MediaPlayerView mediaPlayerView : this.views) {
            mediaPlayerView.showError(msg);
        }
        this.viewCommands.afterApply(sendDeleteSuccessCommand);
    }

    /**
     * A one-shot command with no data. Each call made while no view is attached queues its own
     * copy, so two detached calls mean two hideMenu calls on the next attach.
     */
    @Override // app.player.ui.MediaPlayerView
    public final void hideMenu() {
        NotifyPlayListTrackChangedCommand notifyPlayListTrackChangedCommand = new NotifyPlayListTrackChangedCommand();
        this.viewCommands.beforeApply(notifyPlayListTrackChangedCommand);
        if (this.hasNotView()) {
            return;
        }
        for (MediaPlayerView mediaPlayerView : this.views) {
            mediaPlayerView.hideMenu();
        }
        this.viewCommands.afterApply(notifyPlayListTrackChangedCommand);
    }

    /**
     * A one-shot command: a call made while no view is attached waits in the queue, runs once on
     * the next attach, and is then removed.
     */
    @Override // app.player.ui.MediaPlayerView
    public final void showPlaylist() {
        ShowPlayListCommand showPlayListCommand = new ShowPlayListCommand();
        this.viewCommands.beforeApply(showPlayListCommand);
        if (this.hasNotView()) {
            return;
        }
        for (MediaPlayerView mediaPlayerView : this.views) {
            mediaPlayerView.showPlaylist();
        }
        this.viewCommands.afterApply(showPlayListCommand);
    }

    /**
     * The string is held in the command's rate field and replayed through setTitle. Only the
     * latest string under the tag updateDisplayingSpeedRate stays queued.
     */
    @Override // app.player.ui.MediaPlayerView
    public final void setTitle(String msg) {
        UpdateDisplayingSpeedRateCommand updateDisplayingSpeedRateCommand = new UpdateDisplayingSpeedRateCommand(msg);
        this.viewCommands.beforeApply(updateDisplayingSpeedRateCommand);
        if (this.hasNotView()) {
            return;
        }
        for (MediaPlayerView mediaPlayerView : this.views) {
            mediaPlayerView.setTitle(msg);
        }
        this.viewCommands.afterApply(updateDisplayingSpeedRateCommand);
    }

    /**
     * The latest flag wins under the tag displayFullScreenPlayerAudioImage. For example,
     * setPlaying(true) followed by setPlaying(false) while no view is attached replays only false.
     */
    @Override // app.player.ui.MediaPlayerView
    public final void setPlaying(boolean msg) {
        DisplayFullScreenAudioImageCommand displayFullScreenAudioImageCommand = new DisplayFullScreenAudioImageCommand(msg);
        this.viewCommands.beforeApply(displayFullScreenAudioImageCommand);
        if (this.hasNotView()) {
            return;
        }
        for (MediaPlayerView mediaPlayerView : this.views) {
            mediaPlayerView.setPlaying(msg);
        }
        this.viewCommands.afterApply(displayFullScreenAudioImageCommand);
    }

    /**
     * A one-shot command: the close request is kept until a view receives it and is then dropped,
     * so a view that attaches after that point is not closed again.
     */
    @Override // app.player.ui.MediaPlayerView
    public final void close() {
        ExitCommand exitCommand = new ExitCommand();
        this.viewCommands.beforeApply(exitCommand);
        if (this.hasNotView()) {
            return;
        }
        for (MediaPlayerView mediaPlayerView : this.views) {
            mediaPlayerView.close();
        }
        this.viewCommands.afterApply(exitCommand);
    }

    /**
     * Both booleans are kept in order as barsVisible and animated under the tag setBarsVisibility,
     * and each call replaces any earlier pair.
     */
    @Override // app.player.ui.MediaPlayerView
    public final void setRepeatState(boolean ctrlVisible, boolean landscape) {
        SetBarsVisibilityCommand setBarsVisibilityCommand = new SetBarsVisibilityCommand(ctrlVisible, landscape);
        this.viewCommands.beforeApply(setBarsVisibilityCommand);
        if (this.hasNotView()) {
            return;
        }
        for (MediaPlayerView mediaPlayerView : this.views) {
            mediaPlayerView.setRepeatState(ctrlVisible, landscape);
        }
        this.viewCommands.afterApply(setBarsVisibilityCommand);
    }

    /**
     * The latest flag replaces earlier ones under the tag updateBehaviorDraggable and is replayed
     * on every attach.
     */
    @Override // app.player.ui.MediaPlayerView
    public final void setShuffle(boolean msg) {
        UpdateBehaviorDraggableCommand updateBehaviorDraggableCommand = new UpdateBehaviorDraggableCommand(msg);
        this.viewCommands.beforeApply(updateBehaviorDraggableCommand);
        if (this.hasNotView()) {
            return;
        }
        for (MediaPlayerView mediaPlayerView : this.views) {
            mediaPlayerView.setShuffle(msg);
        }
        this.viewCommands.afterApply(updateBehaviorDraggableCommand);
    }

    /**
     * Stored under the tag changeUiByOrientationAndFileType. The pair keeps its order through the
     * fields landscape and audio.
     */
    @Override // app.player.ui.MediaPlayerView
    public final void setSpeedState(boolean live, boolean badge) {
        ChangeUiByOrientationCommand changeUiByOrientationCommand = new ChangeUiByOrientationCommand(live, badge);
        this.viewCommands.beforeApply(changeUiByOrientationCommand);
        if (this.hasNotView()) {
            return;
        }
        for (MediaPlayerView mediaPlayerView : this.views) {
            mediaPlayerView.setSpeedState(live, badge);
        }
        this.viewCommands.afterApply(changeUiByOrientationCommand);
    }

    /**
     * An argument-free command kept with AddToEndSingleStrategy, so any number of calls leaves at
     * most one displayCollapseImage command to replay.
     */
    @Override // app.player.ui.MediaPlayerView
    public final void showSpeedMenu() {
        DisplayCollapseImageCommand displayCollapseImageCommand = new DisplayCollapseImageCommand();
        this.viewCommands.beforeApply(displayCollapseImageCommand);
        if (this.hasNotView()) {
            return;
        }
        for (MediaPlayerView mediaPlayerView : this.views) {
            mediaPlayerView.showSpeedMenu();
        }
        this.viewCommands.afterApply(displayCollapseImageCommand);
    }

    /**
     * The command's constructor takes the string before the int, so the arguments are passed here
     * as (visible, text, title), and apply restores the interface order (text, visible, title).
     * The call runs once under OneExecutionStateStrategy.
     */
    @Override // app.player.ui.MediaPlayerView
    public final void showMessage(int text, String visible, boolean title) {
        ShowPlayerMenuCommand showPlayerMenuCommand = new ShowPlayerMenuCommand(visible, text, title);
        this.viewCommands.beforeApply(showPlayerMenuCommand);
        if (this.hasNotView()) {
            return;
        }
        for (MediaPlayerView mediaPlayerView : this.views) {
            mediaPlayerView.showMessage(text, visible, title);
        }
        this.viewCommands.afterApply(showPlayerMenuCommand);
    }

    /**
     * However often this runs, only one collapsePlayer command is queued, and it replays on each
     * attach.
     */
    @Override // app.player.ui.MediaPlayerView
    public final void hideSpeedMenu() {
        CollapsePlayerCommand collapsePlayerCommand = new CollapsePlayerCommand();
        this.viewCommands.beforeApply(collapsePlayerCommand);
        if (this.hasNotView()) {
            return;
        }
        for (MediaPlayerView mediaPlayerView : this.views) {
            mediaPlayerView.hideSpeedMenu();
        }
        this.viewCommands.afterApply(collapsePlayerCommand);
    }

    /**
     * Recorded with AddToEndSingleStrategy, so unlike showError it is not removed after delivery,
     * and each view that attaches later sees it again.
     */
    @Override // app.player.ui.MediaPlayerView
    public final void showPlaybackError() {
        InitCollapsePlayerCommand initCollapsePlayerCommand = new InitCollapsePlayerCommand();
        this.viewCommands.beforeApply(initCollapsePlayerCommand);
        if (this.hasNotView()) {
            return;
        }
        for (MediaPlayerView mediaPlayerView : this.views) {
            mediaPlayerView.showPlaybackError();
        }
        this.viewCommands.afterApply(initCollapsePlayerCommand);
    }

    /**
     * The latest flag survives under the tag setBannerVisibility and is replayed on every attach.
     */
    @Override // app.player.ui.MediaPlayerView
    public final void setMuted(boolean titleVisible) {
        SetBannerVisibilityCommand setBannerVisibilityCommand = new SetBannerVisibilityCommand(titleVisible);
        this.viewCommands.beforeApply(setBannerVisibilityCommand);
        if (this.hasNotView()) {
            return;
        }
        for (MediaPlayerView mediaPlayerView : this.views) {
            mediaPlayerView.setMuted(titleVisible);
        }
        this.viewCommands.afterApply(setBannerVisibilityCommand);
    }

    /**
     * The tag collapseSetTitle differs from fullScreenSetTitle, so a call here never replaces the
     * pair queued by showTitleAndSubtitle, and both pairs replay.
     */
    @Override
    public final void setSubtitles(String title, String subtitle) {
        SetCollapseTitleCommand setCollapseTitleCommand = new SetCollapseTitleCommand(title, subtitle);
        this.viewCommands.beforeApply(setCollapseTitleCommand);
        if (this.hasNotView()) {
            return;
        }
        for (MediaPlayerView mediaPlayerView : this.views) {
            mediaPlayerView.setSubtitles(title, subtitle);
        }
        this.viewCommands.afterApply(setCollapseTitleCommand);
    }

    /**
     * The flag is stored as restore under the tag fullScreenRestore, and the newest value replaces
     * the older one.
     */
    @Override // app.player.ui.MediaPlayerView
    public final void setFullscreen(boolean isFullscreen) {
        FullScreenRestoreCommand fullScreenRestoreCommand = new FullScreenRestoreCommand(isFullscreen);
        this.viewCommands.beforeApply(fullScreenRestoreCommand);
        if (this.hasNotView()) {
            return;
        }
        for (MediaPlayerView mediaPlayerView : this.views) {
            mediaPlayerView.setFullscreen(isFullscreen);
        }
        this.viewCommands.afterApply(fullScreenRestoreCommand);
    }

    /**
     * The int and the two flags replay in order. Only the latest triple under the tag
     * setFullScreenTopBarVisibility stays: for example, positions 10 and then 25 leave only 25
     * queued.
     */
    @Override // app.player.ui.MediaPlayerView
    public final void setSeekPosition(int sec, boolean landscape, boolean playlistCtrlVisible) {
        SetFullScreenTopBarVisibilityCommand setFullScreenTopBarVisibilityCommand = new SetFullScreenTopBarVisibilityCommand(sec, landscape, playlistCtrlVisible);
        this.viewCommands.beforeApply(setFullScreenTopBarVisibilityCommand);
        if (this.hasNotView()) {
            return;
        }
        for (MediaPlayerView mediaPlayerView : this.views) {
            mediaPlayerView.setSeekPosition(sec, landscape, playlistCtrlVisible);
        }
        this.viewCommands.afterApply(setFullScreenTopBarVisibilityCommand);
    }

    /**
     * The latest string under the tag displayNextTrackTitle replaces earlier ones and is handed to
     * each view that attaches.
     */
    @Override // app.player.ui.MediaPlayerView
    public final void showUrl(String msg) {
        DisplayNextTrackTitleCommand displayNextTrackTitleCommand = new DisplayNextTrackTitleCommand(msg);
        this.viewCommands.beforeApply(displayNextTrackTitleCommand);
        if (this.hasNotView()) {
            return;
        }
        for (MediaPlayerView mediaPlayerView : this.views) {
            mediaPlayerView.showUrl(msg);
        }
        this.viewCommands.afterApply(displayNextTrackTitleCommand);
    }

    /**
     * Both flags are kept in argument order under the tag setCollapseVisibility, and only the
     * newest pair stays queued.
     */
    @Override // app.player.ui.MediaPlayerView
    public final void setNextPrevEnabled(boolean enabled, boolean locked) {
        SetCollapseVisibilityCommand setCollapseVisibilityCommand = new SetCollapseVisibilityCommand(enabled, locked);
        this.viewCommands.beforeApply(setCollapseVisibilityCommand);
        if (this.hasNotView()) {
            return;
        }
        for (MediaPlayerView mediaPlayerView : this.views) {
            mediaPlayerView.setNextPrevEnabled(enabled, locked);
        }
        this.viewCommands.afterApply(setCollapseVisibilityCommand);
    }

    /**
     * An argument-free command under AddToEndSingleStrategy: repeated calls collapse to one queued
     * collapsePlayClicked command that replays on each attach.
     */
    @Override
    public final void showSettings() {
        CollapsePlayClickedCommand collapsePlayClickedCommand = new CollapsePlayClickedCommand();
        this.viewCommands.beforeApply(collapsePlayClickedCommand);
        if (this.hasNotView()) {
            return;
        }
        for (MediaPlayerView mediaPlayerView : this.views) {
            mediaPlayerView.showSettings();
        }
        this.viewCommands.afterApply(collapsePlayClickedCommand);
    }

    /**
     * The flag is stored as playing under the tag updateLandPlayerPlayPauseButtons, and the latest
     * value wins.
     */
    @Override // app.player.ui.MediaPlayerView
    public final void setBuffering(boolean isVideo) {
        UpdateLandPlayPauseCommand updateLandPlayPauseCommand = new UpdateLandPlayPauseCommand(isVideo);
        this.viewCommands.beforeApply(updateLandPlayPauseCommand);
        if (this.hasNotView()) {
            return;
        }
        for (MediaPlayerView mediaPlayerView : this.views) {
            mediaPlayerView.setBuffering(isVideo);
        }
        this.viewCommands.afterApply(updateLandPlayPauseCommand);
    }

    /**
     * At most one collapsePauseClicked command stays queued. Because re-queuing moves a command to
     * the end, the sequence showSettings, hideControls, showSettings replays as hideControls and
     * then showSettings.
     */
    @Override
    public final void hideControls() {
        CollapsePauseClickedCommand collapsePauseClickedCommand = new CollapsePauseClickedCommand();
        this.viewCommands.beforeApply(collapsePauseClickedCommand);
        if (this.hasNotView()) {
            return;
        }
        for (MediaPlayerView mediaPlayerView : this.views) {
            mediaPlayerView.hideControls();
        }
        this.viewCommands.afterApply(collapsePauseClickedCommand);
    }

    /**
     * Both flags replay in order under the tag updateOrientation, and each call replaces the
     * previous pair.
     */
    @Override // app.player.ui.MediaPlayerView
    public final void setVolumeState(boolean hasAspectRatio, boolean volumeState) {
        UpdateOrientationCommand updateOrientationCommand = new UpdateOrientationCommand(hasAspectRatio, volumeState);
        this.viewCommands.beforeApply(updateOrientationCommand);
        if (this.hasNotView()) {
            return;
        }
        for (MediaPlayerView mediaPlayerView : this.views) {
            mediaPlayerView.setVolumeState(hasAspectRatio, volumeState);
        }
        this.viewCommands.afterApply(updateOrientationCommand);
    }

    /**
     * A one-shot command: it is queued while no view is attached and dropped after one delivery.
     */
    @Override
    public final void showPlayer() {
        ShowOnboardingCommand showOnboardingCommand = new ShowOnboardingCommand();
        this.viewCommands.beforeApply(showOnboardingCommand);
        if (this.hasNotView()) {
            return;
        }
        for (MediaPlayerView mediaPlayerView : this.views) {
            mediaPlayerView.showPlayer();
        }
        this.viewCommands.afterApply(showOnboardingCommand);
    }

    /**
     * A one-shot command under the tag showSpeedRateDialog: it reaches one round of attached views
     * and is then removed.
     */
    @Override // app.player.ui.MediaPlayerView
    public final void hidePlayer() {
        ShowSpeedRateDialogCommand showSpeedRateDialogCommand = new ShowSpeedRateDialogCommand();
        this.viewCommands.beforeApply(showSpeedRateDialogCommand);
        if (this.hasNotView()) {
            return;
        }
        for (MediaPlayerView mediaPlayerView : this.views) {
            mediaPlayerView.hidePlayer();
        }
        this.viewCommands.afterApply(showSpeedRateDialogCommand);
    }

    /**
     * The command stores the ExoPlayer reference and stays queued under AddToEndSingleStrategy, so
     * every view that attaches later receives the same player object until another showMedia call
     * replaces it.
     */
    @Override // app.player.ui.MediaPlayerView
    public final void showMedia(ExoPlayer init) {
        InitFullScreenPlayerCommand initFullScreenPlayerCommand = new InitFullScreenPlayerCommand(init);
        this.viewCommands.beforeApply(initFullScreenPlayerCommand);
        if (this.hasNotView()) {
            return;
        }
        for (MediaPlayerView mediaPlayerView : this.views) {
            mediaPlayerView.showMedia(init);
        }
        this.viewCommands.afterApply(initFullScreenPlayerCommand);
    }

    /**
     * The latest flag under the tag updateLandPlayerNextButton replaces older ones.
     */
    @Override
    public final void setLocked(boolean visible) {
        UpdateLandNextButtonCommand updateLandNextButtonCommand = new UpdateLandNextButtonCommand(visible);
        this.viewCommands.beforeApply(updateLandNextButtonCommand);
        if (this.hasNotView()) {
            return;
        }
        for (MediaPlayerView mediaPlayerView : this.views) {
            mediaPlayerView.setLocked(visible);
        }
        this.viewCommands.afterApply(updateLandNextButtonCommand);
    }

    /**
     * Replays setControlsState. The tag setFullScreenVisibility lets a newer instance displace an
     * older one in the queue.
     */
    public final class SetFullScreenVisibilityCommand extends ViewCommand<MediaPlayerView> {
        public final boolean visible;
        public final boolean barsVisible;
        public final boolean titleVisible;

        public SetFullScreenVisibilityCommand(boolean visible, boolean barsVisible, boolean titleVisible) {
            super("setFullScreenVisibility", AddToEndSingleStrategy.class);
            this.visible = visible;
            this.barsVisible = barsVisible;
            this.titleVisible = titleVisible;
        }

        @Override
        public final void apply(MediaPlayerView mediaPlayerView) {
            mediaPlayerView.setControlsState(this.visible, this.barsVisible, this.titleVisible);
        }
    }

    /**
     * Replays setSeekPosition with mode as the int argument and then the two flags in their stored
     * order.
     */
    public final class SetFullScreenTopBarVisibilityCommand extends ViewCommand<MediaPlayerView> {
        public final int mode;
        public final boolean visible;
        public final boolean animated;

        public SetFullScreenTopBarVisibilityCommand(int mode, boolean visible, boolean animated) {
            super("setFullScreenTopBarVisibility", AddToEndSingleStrategy.class);
            this.mode = mode;
            this.visible = visible;
            this.animated = animated;
        }

        @Override
        public final void apply(MediaPlayerView mediaPlayerView) {
            mediaPlayerView.setSeekPosition(this.mode, this.visible, this.animated);
        }
    }

    /**
     * Holds the setFullscreen flag, and apply passes restore straight through.
     */
    public final class FullScreenRestoreCommand extends ViewCommand<MediaPlayerView> {
        public final boolean restore;

        public FullScreenRestoreCommand(boolean restore) {
            super("fullScreenRestore", AddToEndSingleStrategy.class);
            this.restore = restore;
        }

        @Override
        public final void apply(MediaPlayerView mediaPlayerView) {
            mediaPlayerView.setFullscreen(this.restore);
        }
    }

    /**
     * Holds the pair for showTitleAndSubtitle. Both strings go back as stored, with no checks made
     * here.
     */
    public final class SetFullScreenTitleCommand extends ViewCommand<MediaPlayerView> {
        public final String title;
        public final String subtitle;

        public SetFullScreenTitleCommand(String title, String subtitle) {
            super("fullScreenSetTitle", AddToEndSingleStrategy.class);
            this.title = title;
            this.subtitle = subtitle;
        }

        @Override
        public final void apply(MediaPlayerView mediaPlayerView) {
            mediaPlayerView.showTitleAndSubtitle(this.title, this.subtitle);
        }
    }

    /**
     * Carries no data. apply calls showPlaybackError, and the shared tag keeps at most one
     * instance queued.
     */
    public final class InitCollapsePlayerCommand extends ViewCommand<MediaPlayerView> {
        public InitCollapsePlayerCommand() {
            super("initCollapsePlayer", AddToEndSingleStrategy.class);
        }

        @Override
        public final void apply(MediaPlayerView mediaPlayerView) {
            mediaPlayerView.showPlaybackError();
        }
    }

    /**
     * Replays setNextPrevEnabled with collapseVisible as the first argument and animated as the
     * second.
     */
    public final class SetCollapseVisibilityCommand extends ViewCommand<MediaPlayerView> {
        public final boolean collapseVisible;
        public final boolean animated;

        public SetCollapseVisibilityCommand(boolean collapseVisible, boolean animated) {
            super("setCollapseVisibility", AddToEndSingleStrategy.class);
            this.collapseVisible = collapseVisible;
            this.animated = animated;
        }

        @Override
        public final void apply(MediaPlayerView mediaPlayerView) {
            mediaPlayerView.setNextPrevEnabled(this.collapseVisible, this.animated);
        }
    }

    /**
     * Carries no data; apply calls hideSpeedMenu on each view it is replayed to.
     */
    public final class CollapsePlayerCommand extends ViewCommand<MediaPlayerView> {
        public CollapsePlayerCommand() {
            super("collapsePlayer", AddToEndSingleStrategy.class);
        }

        @Override
        public final void apply(MediaPlayerView mediaPlayerView) {
            mediaPlayerView.hideSpeedMenu();
        }
    }

    /**
     * Carries no data; apply calls hideControls. Its tag differs from collapsePlayClicked, so the
     * two commands are queued independently.
     */
    public final class CollapsePauseClickedCommand extends ViewCommand<MediaPlayerView> {
        public CollapsePauseClickedCommand() {
            super("collapsePauseClicked", AddToEndSingleStrategy.class);
        }

        @Override
        public final void apply(MediaPlayerView mediaPlayerView) {
            mediaPlayerView.hideControls();
        }
    }

    /**
     * Carries no data; apply calls showSettings on each view it is replayed to.
     */
    public final class CollapsePlayClickedCommand extends ViewCommand<MediaPlayerView> {
        public CollapsePlayClickedCommand() {
            super("collapsePlayClicked", AddToEndSingleStrategy.class);
        }

        @Override
        public final void apply(MediaPlayerView mediaPlayerView) {
            mediaPlayerView.showSettings();
        }
    }

    /**
     * Holds the pair for setSubtitles under the tag collapseSetTitle.
     */
    public final class SetCollapseTitleCommand extends ViewCommand<MediaPlayerView> {
        public final String title;
        public final String subtitle;

        public SetCollapseTitleCommand(String title, String subtitle) {
            super("collapseSetTitle", AddToEndSingleStrategy.class);
            this.title = title;
            this.subtitle = subtitle;
        }

        @Override
        public final void apply(MediaPlayerView mediaPlayerView) {
            mediaPlayerView.setSubtitles(this.title, this.subtitle);
        }
    }

    /**
     * Carries no data; apply replays showSpeedMenu.
     */
    public final class DisplayCollapseImageCommand extends ViewCommand<MediaPlayerView> {
        public DisplayCollapseImageCommand() {
            super("displayCollapseImage", AddToEndSingleStrategy.class);
        }

        @Override
        public final void apply(MediaPlayerView mediaPlayerView) {
            mediaPlayerView.showSpeedMenu();
        }
    }

    /**
     * Replays setMuted with the stored flag.
     */
    public final class SetBannerVisibilityCommand extends ViewCommand<MediaPlayerView> {
        public final boolean visible;

        public SetBannerVisibilityCommand(boolean visible) {
            super("setBannerVisibility", AddToEndSingleStrategy.class);
            this.visible = visible;
        }

        @Override
        public final void apply(MediaPlayerView mediaPlayerView) {
            mediaPlayerView.setMuted(this.visible);
        }
    }

    /**
     * Under OneExecutionStateStrategy, afterApply removes this command, so it reaches views only
     * once. Its fields hold the reordered arguments, and apply passes menuId, menuTitle and
     * expanded.
     */
    public final class ShowPlayerMenuCommand extends ViewCommand<MediaPlayerView> {
        public final String menuTitle;
        public final int menuId;
        public final boolean expanded;

        public ShowPlayerMenuCommand(String menuTitle, int menuId, boolean expanded) {
            super("showPlayerMenu", OneExecutionStateStrategy.class);
            this.menuTitle = menuTitle;
            this.menuId = menuId;
            this.expanded = expanded;
        }

        @Override
        public final void apply(MediaPlayerView mediaPlayerView) {
            mediaPlayerView.showMessage(this.menuId, this.menuTitle, this.expanded);
        }
    }

    /**
     * A one-shot command that replays hidePlayer.
     */
    public final class ShowSpeedRateDialogCommand extends ViewCommand<MediaPlayerView> {
        public ShowSpeedRateDialogCommand() {
            super("showSpeedRateDialog", OneExecutionStateStrategy.class);
        }

        @Override
        public final void apply(MediaPlayerView mediaPlayerView) {
            mediaPlayerView.hidePlayer();
        }
    }

    /**
     * Replays setSpeedState with landscape first and audio second.
     */
    public final class ChangeUiByOrientationCommand extends ViewCommand<MediaPlayerView> {
        public final boolean landscape;
        public final boolean audio;

        public ChangeUiByOrientationCommand(boolean landscape, boolean audio) {
            super("changeUiByOrientationAndFileType", AddToEndSingleStrategy.class);
            this.landscape = landscape;
            this.audio = audio;
        }

        @Override
        public final void apply(MediaPlayerView mediaPlayerView) {
            mediaPlayerView.setSpeedState(this.landscape, this.audio);
        }
    }

    /**
     * Replays setBuffering with the stored flag.
     */
    public final class UpdateLandPlayPauseCommand extends ViewCommand<MediaPlayerView> {
        public final boolean playing;

        public UpdateLandPlayPauseCommand(boolean playing) {
            super("updateLandPlayerPlayPauseButtons", AddToEndSingleStrategy.class);
            this.playing = playing;
        }

        @Override
        public final void apply(MediaPlayerView mediaPlayerView) {
            mediaPlayerView.setBuffering(this.playing);
        }
    }

    /**
     * Replays setTitle with the stored string.
     */
    public final class UpdateDisplayingSpeedRateCommand extends ViewCommand<MediaPlayerView> {
        public final String rate;

        public UpdateDisplayingSpeedRateCommand(String rate) {
            super("updateDisplayingSpeedRate", AddToEndSingleStrategy.class);
            this.rate = rate;
        }

        @Override
        public final void apply(MediaPlayerView mediaPlayerView) {
            mediaPlayerView.setTitle(this.rate);
        }
    }

    /**
     * Replays setProgressVisible with the stored flag.
     */
    public final class UpdateLandPrevButtonCommand extends ViewCommand<MediaPlayerView> {
        public final boolean visible;

        public UpdateLandPrevButtonCommand(boolean visible) {
            super("updateLandPlayerPrevButton", AddToEndSingleStrategy.class);
            this.visible = visible;
        }

        @Override
        public final void apply(MediaPlayerView mediaPlayerView) {
            mediaPlayerView.setProgressVisible(this.visible);
        }
    }

    /**
     * Replays setLocked with the stored flag.
     */
    public final class UpdateLandNextButtonCommand extends ViewCommand<MediaPlayerView> {
        public final boolean visible;

        public UpdateLandNextButtonCommand(boolean visible) {
            super("updateLandPlayerNextButton", AddToEndSingleStrategy.class);
            this.visible = visible;
        }

        @Override
        public final void apply(MediaPlayerView mediaPlayerView) {
            mediaPlayerView.setLocked(this.visible);
        }
    }

    /**
     * Replays setPlaying with the stored flag.
     */
    public final class DisplayFullScreenAudioImageCommand extends ViewCommand<MediaPlayerView> {
        public final boolean audioImage;

        public DisplayFullScreenAudioImageCommand(boolean audioImage) {
            super("displayFullScreenPlayerAudioImage", AddToEndSingleStrategy.class);
            this.audioImage = audioImage;
        }

        @Override
        public final void apply(MediaPlayerView mediaPlayerView) {
            mediaPlayerView.setPlaying(this.audioImage);
        }
    }

    /**
     * A one-shot command that replays showPlayer.
     */
    public final class ShowOnboardingCommand extends ViewCommand<MediaPlayerView> {
        public ShowOnboardingCommand() {
            super("showOnboarding", OneExecutionStateStrategy.class);
        }

        @Override
        public final void apply(MediaPlayerView mediaPlayerView) {
            mediaPlayerView.showPlayer();
        }
    }

    /**
     * A one-shot command that replays hideMenu.
     */
    public final class NotifyPlayListTrackChangedCommand extends ViewCommand<MediaPlayerView> {
        public NotifyPlayListTrackChangedCommand() {
            super("notifyPlayListOnCurrentTrackChanged", OneExecutionStateStrategy.class);
        }

        @Override
        public final void apply(MediaPlayerView mediaPlayerView) {
            mediaPlayerView.hideMenu();
        }
    }

    /**
     * Replays showUrl with the stored string.
     */
    public final class DisplayNextTrackTitleCommand extends ViewCommand<MediaPlayerView> {
        public final String title;

        public DisplayNextTrackTitleCommand(String title) {
            super("displayNextTrackTitle", AddToEndSingleStrategy.class);
            this.title = title;
        }

        @Override
        public final void apply(MediaPlayerView mediaPlayerView) {
            mediaPlayerView.showUrl(this.title);
        }
    }

    /**
     * A one-shot command that replays showPlaylist.
     */
    public final class ShowPlayListCommand extends ViewCommand<MediaPlayerView> {
        public ShowPlayListCommand() {
            super("showPlayList", OneExecutionStateStrategy.class);
        }

        @Override
        public final void apply(MediaPlayerView mediaPlayerView) {
            mediaPlayerView.showPlaylist();
        }
    }

    /**
     * Replays setVolumeState with landscape first and fullscreen second.
     */
    public final class UpdateOrientationCommand extends ViewCommand<MediaPlayerView> {
        public final boolean landscape;
        public final boolean fullscreen;

        public UpdateOrientationCommand(boolean landscape, boolean fullscreen) {
            super("updateOrientation", AddToEndSingleStrategy.class);
            this.landscape = landscape;
            this.fullscreen = fullscreen;
        }

        @Override
        public final void apply(MediaPlayerView mediaPlayerView) {
            mediaPlayerView.setVolumeState(this.landscape, this.fullscreen);
        }
    }

    /**
     * Replays setRepeatState with barsVisible first and animated second.
     */
    public final class SetBarsVisibilityCommand extends ViewCommand<MediaPlayerView> {
        public final boolean barsVisible;
        public final boolean animated;

        public SetBarsVisibilityCommand(boolean barsVisible, boolean animated) {
            super("setBarsVisibility", AddToEndSingleStrategy.class);
            this.barsVisible = barsVisible;
            this.animated = animated;
        }

        @Override
        public final void apply(MediaPlayerView mediaPlayerView) {
            mediaPlayerView.setRepeatState(this.barsVisible, this.animated);
        }
    }

    /**
     * Replays setShuffle with the stored flag.
     */
    public final class UpdateBehaviorDraggableCommand extends ViewCommand<MediaPlayerView> {
        public final boolean draggable;

        public UpdateBehaviorDraggableCommand(boolean draggable) {
            super("updateBehaviorDraggable", AddToEndSingleStrategy.class);
            this.draggable = draggable;
        }

        @Override
        public final void apply(MediaPlayerView mediaPlayerView) {
            mediaPlayerView.setShuffle(this.draggable);
        }
    }

    /**
     * A one-shot command that replays showError with the stored message.
     */
    public final class SendDeleteSuccessCommand extends ViewCommand<MediaPlayerView> {
        public final String fileName;

        public SendDeleteSuccessCommand(String fileName) {
            super("sendDeleteSuccessDownloaded", OneExecutionStateStrategy.class);
            this.fileName = fileName;
        }

        @Override
        public final void apply(MediaPlayerView mediaPlayerView) {
            mediaPlayerView.showError(this.fileName);
        }
    }

    /**
     * A one-shot command that replays close.
     */
    public final class ExitCommand extends ViewCommand<MediaPlayerView> {
        public ExitCommand() {
            super("exit", OneExecutionStateStrategy.class);
        }

        @Override
        public final void apply(MediaPlayerView mediaPlayerView) {
            mediaPlayerView.close();
        }
    }

    /**
     * Keeps the ExoPlayer passed to showMedia and hands that same object to each view it is
     * applied to.
     */
    public final class InitFullScreenPlayerCommand extends ViewCommand<MediaPlayerView> {
        public final ExoPlayer config;

        public InitFullScreenPlayerCommand(ExoPlayer init) {
            super("initFullScreenPlayer", AddToEndSingleStrategy.class);
            this.config = init;
        }

        @Override
        public final void apply(MediaPlayerView mediaPlayerView) {
            mediaPlayerView.showMedia(this.config);
        }
    }


}
