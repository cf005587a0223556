/*
 * Pairs a linear layout root with one material button and one text label, exposing them as final
 * fields and returning the layout from getRoot.
 */
package app.ui.binding;

import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;

import com.google.android.material.button.MaterialButton;

public final class ButtonTextBinding implements androidx.viewbinding.ViewBinding {
    @NonNull
    public final LinearLayout root;
    @NonNull
    public final MaterialButton button;
    @NonNull
    public final TextView label;

    /**
     * Only stores the three references; finding or creating the views is left to the caller.
     */
    public ButtonTextBinding(@NonNull LinearLayout _root,
                              @NonNull MaterialButton _button,
                              @NonNull TextView _label) {
        this.root = _root;
        this.button = _button;
        this.label = _label;
    }

    @Override
    @NonNull
    public final View getRoot() {
        return root;
    }
    }
