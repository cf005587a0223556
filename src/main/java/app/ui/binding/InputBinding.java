/*
 * Binds an input layout: a constraint layout root holding an edit text and a progress bar. The
 * static bind builds the holder from an already inflated view, and getRoot hands that same view
 * back.
 */
package app.ui.binding;

import android.view.View;
import android.widget.EditText;
import android.widget.ProgressBar;

import androidx.annotation.NonNull;
import androidx.constraintlayout.widget.ConstraintLayout;

public final class InputBinding implements androidx.viewbinding.ViewBinding {
    @NonNull
    public final ConstraintLayout root;
    @NonNull
    public final EditText editText;
    @NonNull
    public final ProgressBar progressBar;

    public InputBinding(@NonNull ConstraintLayout _root,
                         @NonNull EditText _editText,
                         @NonNull ProgressBar _progressBar) {
        this.root = _root;
        this.editText = _editText;
        this.progressBar = _progressBar;
    }

    @Override
    @NonNull
    public final View getRoot() {
        return root;
    }

    @NonNull
    public static InputBinding bind(@NonNull View view) {
        // The view passed in must itself be the ConstraintLayout root, since it is cast directly.
        // Its two children are then found by id beneath it.
        return new InputBinding((ConstraintLayout) view, view.findViewById(com.example.savefromNew.R.id.edit_text),
                view.findViewById(com.example.savefromNew.R.id.progress_bar));
    }
    }
