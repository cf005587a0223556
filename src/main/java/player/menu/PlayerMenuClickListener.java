/*
 * Handles taps on player menu entries, with one listener instance per entry chosen by the action
 * code given at construction. Codes 0, 1 and 2 ask the presenter's view state to share the file,
 * open the speed selector or report removal from the queue, and then close the menu. Any other
 * code toggles background listening, runs the presenter's interactor with the new value and logs
 * it.
 */
package player.menu;

import android.view.View;

import kotlinx.coroutines.flow.FlowKt;

import moxy.PresenterScopeKt;

import net.galvivik.helper.feature.player.menu.PlayerMenuPresenter;

import kotlin.collections.MapsKt;

import kotlin.Pair;

public final class PlayerMenuClickListener implements View.OnClickListener {
    // Selects which menu entry this listener handles.
    public final int action;
    public final PlayerMenuFragment fragment;

    public PlayerMenuClickListener(PlayerMenuFragment playerMenuFragment, int i) {
        this.action = i;
        this.fragment = playerMenuFragment;
    }

    @Override // android.view.View.OnClickListener
    public final void onClick(View view) {
        int i = this.action;
        PlayerMenuFragment playerMenuFragment = this.fragment;
        // In each of the first three cases the calls go through getViewState, so they are queued
        // and replayed by the view state. close is issued after the action so the action reaches
        // the view before the menu goes away.
        switch (i) {
            case 0:
                PlayerMenuFragment.Companion companion = PlayerMenuFragment.Companion;
                PlayerMenuPresenter sharePresenter = playerMenuFragment.getPresenter();
                PlayerMenuView viewState = sharePresenter.getViewState();
                String filePath = sharePresenter.filePath;
                viewState.showShareDialog(filePath);
                sharePresenter.getViewState().close();
                return;
            case 1:
                PlayerMenuFragment.Companion companion2 = PlayerMenuFragment.Companion;
                PlayerMenuPresenter speedPresenter = playerMenuFragment.getPresenter();
                ((PlayerMenuView) speedPresenter.getViewState()).showSpeedSelector();
                ((PlayerMenuView) speedPresenter.getViewState()).close();
                return;
            case 2:
                PlayerMenuFragment.Companion companion3 = PlayerMenuFragment.Companion;
                PlayerMenuPresenter removePresenter = playerMenuFragment.getPresenter();
                removePresenter.getViewState().sendRemoveFromQueueResult(removePresenter.position);
                removePresenter.getViewState().close();
                return;
            default:
                PlayerMenuFragment.Companion companion4 = PlayerMenuFragment.Companion;
                // performClick toggles the checkbox first, so the isChecked read that follows
                // returns the new state; an unchecked box yields true.
                playerMenuFragment.getBinding().cbBackgroundListening.performClick();
                PlayerMenuPresenter backgroundPresenter = playerMenuFragment.getPresenter();
                boolean isChecked = playerMenuFragment.getBinding().cbBackgroundListening.isChecked();
                // The interactor's flow is collected in the presenter scope, so it runs for as
                // long as the presenter does rather than the fragment.
                FlowKt.launchIn(backgroundPresenter.interactor.invoke(isChecked), PresenterScopeKt.getPresenterScope(backgroundPresenter));
                // The new state is logged under is_active.
                backgroundPresenter.router.logEvent("player_background", MapsKt.mapOf(new Pair<>("is_active", Boolean.valueOf(isChecked))));
                return;
        }
    }
}
