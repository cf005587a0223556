/*
 * Expands a Material bottom-sheet dialog fully as soon as it is shown, instead of leaving it
 * partly open.
 */
package player.menu;

import android.app.Dialog;
import android.content.DialogInterface;
import android.view.View;
import android.widget.FrameLayout;

import com.example.savefromNew.R;
import com.google.android.material.bottomsheet.BottomSheetBehavior;

public final class BottomSheetExpander implements DialogInterface.OnShowListener {
    public final Dialog dialog;

    public BottomSheetExpander(Dialog dialog) {
        this.dialog = dialog;
    }

    @Override // android.content.DialogInterface.OnShowListener
    public final void onShow(DialogInterface dialogInterface) {
        Dialog dialog = this.dialog;
        // The lookup happens on show, when the sheet view exists; the cast requires the sheet
        // container to be a FrameLayout.
        View findViewById = dialog.findViewById(R.id.design_bottom_sheet);
        BottomSheetBehavior.from((FrameLayout) findViewById).setState(BottomSheetBehavior.STATE_EXPANDED);
    }
}
