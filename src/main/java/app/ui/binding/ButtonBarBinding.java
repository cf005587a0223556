/*
 * Holds typed references to a constraint layout root and its three material buttons, so callers
 * reach those views without looking them up by id. getRoot returns the layout itself, as
 * ViewBinding requires.
 */
package app.ui.binding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.constraintlayout.widget.ConstraintLayout;

import com.google.android.material.button.MaterialButton;

public final class ButtonBarBinding implements androidx.viewbinding.ViewBinding {
    @NonNull
    public final ConstraintLayout root;
    @NonNull
    public final MaterialButton firstButton;
    @NonNull
    public final MaterialButton secondButton;
    @NonNull
    public final MaterialButton thirdButton;

    /**
     * Stores the buttons in the order given, first to third, with no lookup or check.
     */
    public ButtonBarBinding(@NonNull ConstraintLayout _root,
                             @NonNull MaterialButton _first,
                             @NonNull MaterialButton _second,
                             @NonNull MaterialButton _third) {
        this.root = _root;
        this.firstButton = _first;
        this.secondButton = _second;
        this.thirdButton = _third;
    }

    @Override
    @NonNull
    public final View getRoot() {
        return root;
    }
    }
