/*
 * Wraps a linear layout root and its single text view, returning the layout as the binding root.
 */
package app.ui.binding;

import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;

public final class TextBinding implements androidx.viewbinding.ViewBinding {
    @NonNull
    public final LinearLayout root;
    @NonNull
    public final TextView text;

    /**
     * Stores both references exactly as given.
     */
    public TextBinding(@NonNull LinearLayout _root,
                        @NonNull TextView _text) {
        this.root = _root;
        this.text = _text;
    }

    @Override
    @NonNull
    public final View getRoot() {
        return root;
    }
    }
