/*
 * Holds a constraint layout root with positive, negative and neutral buttons, a divider and a
 * progress bar, and returns the layout from getRoot.
 */
package app.ui.binding;

import android.view.View;
import android.widget.Button;
import android.widget.ProgressBar;

import androidx.annotation.NonNull;
import androidx.constraintlayout.widget.ConstraintLayout;

public final class ProgressButtonsBinding implements androidx.viewbinding.ViewBinding {
    @NonNull
    public final ConstraintLayout root;
    @NonNull
    public final Button neutralButton;
    @NonNull
    public final Button negativeButton;
    @NonNull
    public final Button positiveButton;
    @NonNull
    public final View divider;
    @NonNull
    public final ProgressBar progressBar;

    /**
     * The parameters run positive, negative, neutral, progress bar, divider, which is not the
     * order the fields are declared in. Callers must pass arguments in this sequence.
     */
    public ProgressButtonsBinding(@NonNull ConstraintLayout _root,
                                   @NonNull Button _positive,
                                   @NonNull Button _negative,
                                   @NonNull Button _neutral,
                                   @NonNull ProgressBar _progressBar,
                                   @NonNull View _divider) {
        this.root = _root;
        this.positiveButton = _positive;
        this.negativeButton = _negative;
        this.neutralButton = _neutral;
        this.progressBar = _progressBar;
        this.divider = _divider;
    }

    @Override
    @NonNull
    public final View getRoot() {
        return root;
    }
    }
