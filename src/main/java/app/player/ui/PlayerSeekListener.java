/*
 * Keeps the player's seek layout in step with the visibility of the ExoPlayer control view. On
 * each change it passes three things to the view state: the new visibility value, whether the
 * presenter holds a video file, and whether the screen is in portrait. It then shows or hides the
 * fullscreen seek zone.
 */
package app.player.ui;

import android.content.res.Configuration;
import android.view.View;

import net.galvivik.helper.feature.player.MediaPlayerPresenter;

import kotlin.jvm.internal.Intrinsics;

// Reacts to visibility changes of the player controls; the fullscreen seek zone is hidden while they are visible
public final class PlayerSeekListener implements com.google.android.exoplayer2.ui.PlayerControlView.VisibilityListener {

    public final PlayerFragment fragment;

    public PlayerSeekListener(PlayerFragment playerFragment) {
        this.fragment = playerFragment;
    }

    @Override
    public final void onVisibilityChange(int n) {

        final PlayerFragment owner = this.fragment;
        Intrinsics.checkNotNullParameter(owner, "this$0");

        final MediaPlayerPresenter presenter = owner.getPresenter();

        boolean isVideoFile;
        final MediaPlayerView viewState = presenter.getViewState();
        isVideoFile = presenter.isVideoFile();
        boolean isPortrait;
        // Orientation is read from the presenter's context on every callback, so a rotation is
        // picked up at the next visibility change.
        isPortrait = presenter.context.getResources().getConfiguration().orientation == Configuration.ORIENTATION_PORTRAIT;
        viewState.setSeekPosition(n, isVideoFile, isPortrait);
        // The binding is touched only while the fragment is added, so a late callback still
        // updates the view state but leaves the seek zone alone.
        if (owner.isAdded()) {
            final View seekZone = owner.getBinding().llFullscreenPlayerSeekZone;
            Intrinsics.checkNotNullExpressionValue(seekZone, "binding.llFullscreenPlayerSeekZone");
            seekZone.setVisibility(n == 0 ? View.GONE : View.VISIBLE);
        }
    }
}
