/*
 * Turns a dialog button tap into a permission request. Mode 0 treats the activity as an
 * UpdateActivity and any other mode as a MainActivity; onClick then calls requestPermission with
 * the stored flag on that presenter's view state.
 */
package app.ui.main;

import android.content.DialogInterface;

import kotlin.reflect.KProperty;

import moxy.MvpAppCompatActivity;

import net.galvivik.helper.feature.update.presentation.UpdateActivity;
import net.galvivik.helper.main.MainActivity;

public final class ActivityDialogClickListener implements DialogInterface.OnClickListener {

    public final int mode;

    public final MvpAppCompatActivity activity;
    public final boolean enabled;

    /**
     * Callers must pair mode 0 with an UpdateActivity and any other mode with a MainActivity, or
     * the cast in onClick throws ClassCastException.
     */
    public ActivityDialogClickListener(MvpAppCompatActivity mvpAppCompatActivity, boolean z, int i) {
        this.mode = i;
        this.activity = mvpAppCompatActivity;
        this.enabled = z;
    }

    @Override // android.content.DialogInterface.OnClickListener
    public final void onClick(DialogInterface dialogInterface, int i) {
        int i2 = this.mode;
        boolean z = this.enabled;
        MvpAppCompatActivity mvpAppCompatActivity = this.activity;
        switch (i2) {
            case 0:
                UpdateActivity updateActivity = (UpdateActivity) mvpAppCompatActivity;
                KProperty<Object>[] kPropertyArr = UpdateActivity.propertyRefs;
                updateActivity.getPresenter().getViewState().requestPermission(z);
                return;
            default:
                MainActivity mainActivity = (MainActivity) mvpAppCompatActivity;
                KProperty<Object>[] kPropertyArr2 = MainActivity.properties;
                mainActivity.getPresenter().getViewState().requestPermission(z);
                return;
        }
    }
}
