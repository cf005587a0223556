/*
 * Reacts to the editor action of a text field, submitting its text either as a URL to the
 * BrowserFragment presenter (kind 0) or as a query to the HomeFragment presenter (any other kind).
 * Both branches return false in every case, so the action is never reported as consumed and the
 * text view's default handling still runs.
 */
package browser;

import android.view.KeyEvent;
import android.widget.TextView;

import eg.h_2;

import app.fragment.ResultBackHandlerFragment;

import app.home.HomeFragment;

import app.functional.e_2;

public final class EditorActionListener implements TextView.OnEditorActionListener {
    public final int kind;
    public final ResultBackHandlerFragment fragment;

    public EditorActionListener(ResultBackHandlerFragment resultBackHandlerFragment, int i) {
        this.kind = i;
        this.fragment = resultBackHandlerFragment;
    }

    @Override
    public final boolean onEditorAction(TextView textView, int i, KeyEvent keyEvent) {
        int i2 = this.kind;
        ResultBackHandlerFragment resultBackHandlerFragment = this.fragment;
        switch (i2) {
            case 0:
                // Casts by kind alone: pairing kind 0 with a fragment that is not a
                // BrowserFragment throws ClassCastException on the first action.
                BrowserFragment browserFragment = (BrowserFragment) resultBackHandlerFragment;
                e_2<Object>[] kPropertyArr = BrowserFragment.properties;
                h_2.f(browserFragment, "this$0");
                // 66 is the Enter key, 6 the IME "done" action
                if ((keyEvent == null || keyEvent.getKeyCode() != 66) && i != 6) {
                    return false;
                }
                String obj = textView.getText().toString();
                browserFragment.getPresenter().onUrlEntered(obj);
                // Focus leaves the URL field only after the presenter has received the entered
                // text.
                browserFragment.getBinding().urlField.clearFocus();
                return false;
            default:
                HomeFragment homeFragment = (HomeFragment) resultBackHandlerFragment;
                e_2<Object>[] kPropertyArr2 = HomeFragment.propertyDelegates;
                h_2.f(homeFragment, "this$0");
                if ((keyEvent == null || keyEvent.getKeyCode() != 66) && i != 6) {
                    return false;
                }
                homeFragment.getPresenter().onQueryEntered(textView.getText().toString());
                return false;
        }
    }
}
