/*
 * Maps a button's mode, fixed at construction, to a playback speed and passes it to the speed
 * dialog's presenter through changeSpeed on each click.
 */
package app.player;

import android.view.View;

public final class PlaybackSpeedClickListener implements android.view.View.OnClickListener {
    public final int mode; // switch mode
    /**
     * Dialog whose presenter receives the chosen speed; the presenter is looked up on every click.
     */
    public final SpeedDialogFragment owner;

    public PlaybackSpeedClickListener(SpeedDialogFragment speedDialogFragment, int i) {
        this.mode = i;
        this.owner = speedDialogFragment;
    }

    @Override // android.view.View.OnClickListener
    public final void onClick(View view) {
        // switch modes
        switch (this.mode) {
            case 0:
                final SpeedDialogFragment speedDialogFragment = this.owner;
                speedDialogFragment.getPresenter().changeSpeed(0.25f);
                return;
            case 1:
                final SpeedDialogFragment speedDialogFragment2 = this.owner;
                speedDialogFragment2.getPresenter().changeSpeed(0.5f);
                return;
            case 2:
                final SpeedDialogFragment speedDialogFragment3 = this.owner;
                speedDialogFragment3.getPresenter().changeSpeed(0.75f);
                return;
            case 3:
                final SpeedDialogFragment speedDialogFragment4 = this.owner;
                speedDialogFragment4.getPresenter().changeSpeed(1.0f);
                return;
            case 4:
                final SpeedDialogFragment speedDialogFragment5 = this.owner;
                speedDialogFragment5.getPresenter().changeSpeed(1.25f);
                return;
            case 5:
                final SpeedDialogFragment speedDialogFragment6 = this.owner;
                speedDialogFragment6.getPresenter().changeSpeed(1.5f);
                return;
            default:
                final SpeedDialogFragment speedDialogFragment7 = this.owner;
                speedDialogFragment7.getPresenter().changeSpeed(2.0f);
                return;
        }
    }
}
