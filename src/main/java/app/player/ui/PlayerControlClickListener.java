/*
 * Maps each control action index, fixed at construction, to one operation on the fragment's
 * MediaPlayerPresenter. An operation either drives its player (stop, play, pause, next, previous),
 * expands or collapses the player, or sends a view-state command such as hiding the player,
 * showing the playlist or updating the title. Several indices share the same behaviour. Play and
 * pause also adjust the view according to the presenter's isCollapsed flag. Next and previous
 * refresh the controls only while isVisible is false. Every branch fetches the presenter anew
 * through the fragment.
 */
package app.player.ui;

import android.view.View;

import net.galvivik.helper.feature.player.MediaPlayerPresenter;

import kotlin.jvm.internal.Intrinsics;

// Dispatches clicks on the player controls by their action index
public final class PlayerControlClickListener implements View.OnClickListener {

    /**
     * Picks the switch branch; values with no case of their own fall to default, which hides the
     * player just as index 6 does.
     */
    public final int action;
    public final PlayerFragment fragment;

    /**
     * One listener per control: the action and the fragment are fixed here and never change
     * afterwards.
     */
    public PlayerControlClickListener(PlayerFragment playerFragment, int action) {
        this.action = action;
        this.fragment = playerFragment;
    }

    @Override
    public final void onClick(final View view) {
        switch (action) {
            case 0: {
                final PlayerFragment fragment = this.fragment;

                // Fails fast with a Kotlin null-check exception if the fragment reference is null;
                // every branch repeats this check before using it.
                Intrinsics.checkNotNullParameter(fragment, "this$0");

                // Indices 0 and 10 do the same thing: they only stop the player.
                fragment.getPresenter().player.stop();
                return;
            }

            case 1: {
                final PlayerFragment playerFragment = this.fragment;

                Intrinsics.checkNotNullParameter(playerFragment, "this$0");

                final MediaPlayerPresenter presenter = playerFragment.getPresenter();
                presenter.player.pause();
                // Pausing while collapsed also hides the controls; otherwise only the player
                // changes. Index 13 does the same and then also updates buffering.
                if (presenter.isCollapsed) {
                    presenter.getViewState().hideControls();
                    return;
                }
                return;
            }

            case 2: {
                final PlayerFragment playerFragment = this.fragment;

                Intrinsics.checkNotNullParameter(playerFragment, "this$0");

                final MediaPlayerPresenter presenter = playerFragment.getPresenter();
                presenter.player.play();
                // Playing while collapsed also sends showSettings. Index 12 repeats this and then
                // updates buffering.
                if (presenter.isCollapsed) {
                    presenter.getViewState().showSettings();
                }
                return;
            }

            case 3: {
                final PlayerFragment expandFragment = this.fragment;

                Intrinsics.checkNotNullParameter(expandFragment, "this$0");

                // Index 3 expands the player and index 5 collapses it; both calls go straight to
                // the presenter.
                expandFragment.getPresenter().expand();
                return;
            }

            case 4: {
                final PlayerFragment playerFragment = this.fragment;

                Intrinsics.checkNotNullParameter(playerFragment, "this$0");

                final MediaPlayerPresenter presenter = playerFragment.getPresenter();
                presenter.player.next();
                // After skipping forward, the controls are refreshed only when the presenter is
                // not visible. Indices 9 and 14 behave the same, and indices 8 and 15 do this
                // after previous.
                if (!presenter.isVisible) {
                    presenter.updateControls();
                    return;
                }
                return;
            }

            case 5: {
                final PlayerFragment playerFragment = this.fragment;

                Intrinsics.checkNotNullParameter(playerFragment, "this$0");

                playerFragment.getPresenter().collapse();
                return;
            }

            case 6: {
                final PlayerFragment playerFragment = this.fragment;

                Intrinsics.checkNotNullParameter(playerFragment, "this$0");

                // Index 6 and the default branch both send hidePlayer.
                playerFragment.getPresenter().getViewState().hidePlayer();
                return;
            }

            case 7: {
                final PlayerFragment playerFragment = this.fragment;

                Intrinsics.checkNotNullParameter(playerFragment, "this$0");

                playerFragment.getPresenter().updateTitle();
                return;
            }

            case 8: {
                final PlayerFragment playerFragment = this.fragment;

                Intrinsics.checkNotNullParameter(playerFragment, "this$0");

                final MediaPlayerPresenter presenter = playerFragment.getPresenter();
                presenter.player.previous();
                if (!presenter.isVisible) {
                    presenter.updateControls();
                    return;
                }
                return;
            }

            case 9: {
                final PlayerFragment playerFragment = this.fragment;

                Intrinsics.checkNotNullParameter(playerFragment, "this$0");

                final MediaPlayerPresenter presenter = playerFragment.getPresenter();
                presenter.player.next();
                if (!presenter.isVisible) {
                    presenter.updateControls();
                    return;
                }
                return;
            }

            case 10: {
                final PlayerFragment playerFragment = this.fragment;

                Intrinsics.checkNotNullParameter(playerFragment, "this$0");

                playerFragment.getPresenter().player.stop();
                return;
            }

            case 11: {
                final PlayerFragment playlistFragment = this.fragment;

                Intrinsics.checkNotNullParameter(playlistFragment, "this$0");

                final MediaPlayerPresenter presenter = playlistFragment.getPresenter();
                // Shuffle is switched off before the playlist is shown.
                presenter.getViewState().setShuffle(false);
                presenter.getViewState().showPlaylist();
                return;
            }

            case 12: {
                final PlayerFragment playerFragment = this.fragment;

                Intrinsics.checkNotNullParameter(playerFragment, "this$0");

                final MediaPlayerPresenter presenter = playerFragment.getPresenter();
                presenter.player.play();
                if (presenter.isCollapsed) {
                    presenter.getViewState().showSettings();
                }
                // The presenter is fetched again and isPlaying is read after play was called, so
                // the buffering flag carries the player's state as of this click. Index 13 does
                // the same after pause.
                final MediaPlayerPresenter currentPresenter = playerFragment.getPresenter();
                currentPresenter.getViewState().setBuffering(currentPresenter.player.isPlaying());
                return;
            }

            case 13: {
                final PlayerFragment playerFragment = this.fragment;

                Intrinsics.checkNotNullParameter(playerFragment, "this$0");

                final MediaPlayerPresenter presenter = playerFragment.getPresenter();
                presenter.player.pause();
                if (presenter.isCollapsed) {
                    presenter.getViewState().hideControls();
                }
                final MediaPlayerPresenter currentPresenter = playerFragment.getPresenter();
                currentPresenter.getViewState().setBuffering(currentPresenter.player.isPlaying());
                return;
            }

            case 14: {
                final PlayerFragment playerFragment = this.fragment;

                Intrinsics.checkNotNullParameter(playerFragment, "this$0");

                final MediaPlayerPresenter presenter = playerFragment.getPresenter();
                presenter.player.next();
                if (!presenter.isVisible) {
                    presenter.updateControls();
                    return;
                }
                return;
            }

            case 15: {
                final PlayerFragment playerFragment = this.fragment;

                Intrinsics.checkNotNullParameter(playerFragment, "this$0");

                final MediaPlayerPresenter presenter = playerFragment.getPresenter();
                presenter.player.previous();
                if (!presenter.isVisible) {
                    presenter.updateControls();
                    return;
                }
                return;
            }

            // Indices 16 and 17 share the title update of index 7.
            case 16:
            case 17: {
                final PlayerFragment playerFragment = this.fragment;

                Intrinsics.checkNotNullParameter(playerFragment, "this$0");

                playerFragment.getPresenter().updateTitle();
                return;
            }

            default: {
                final PlayerFragment playerFragment = this.fragment;

                Intrinsics.checkNotNullParameter(playerFragment, "this$0");

                playerFragment.getPresenter().getViewState().hidePlayer();
            }
        }
    }
}
