/*
 * Turns a checked theme radio button into a theme code and passes it to the dialog's presenter.
 * The presenter is read through the dialog's property delegate using the second entry of its
 * property list. The flow returned by setTheme is then combined with a change action and started
 * with the presenter's coroutine scope.
 */
package app.theme;

import android.widget.RadioGroup;

import serialization.d0_2;

import com.example.savefromNew.R;

import app.functional.e_2;

import moxy.PresenterScopeKt;

import net.galvivik.helper.browser.settings.theme.ChoiceThemePresenter;

import qg.f_2;
import qg.l0_2;

public final class ThemeRadioListener implements RadioGroup.OnCheckedChangeListener {
    public final ChoiceThemeDialog owner;

    public ThemeRadioListener(ChoiceThemeDialog owner) {
        this.owner = owner;
    }

    @Override
    public final void onCheckedChanged(RadioGroup radioGroup, int checkedId) {
        ChoiceThemeDialog dialog = owner;
        e_2<Object>[] delegatedProperties = ChoiceThemeDialog.properties;

        // Theme value: 1 for dark, 2 for system, 0 for any other button
        int theme;
        if (checkedId != R.id.rb_dark_theme) {
            if (checkedId != R.id.rb_system_theme) {
                theme = 0;
            } else {
                theme = 2;
            }
        } else {
            theme = 1;
        }
        e_2<Object> kProperty = ChoiceThemeDialog.properties[1];
        ChoiceThemePresenter presenter = dialog.presenterDelegate.getValue(dialog, kProperty);
        // The flow from setTheme is not collected here. Instead it is wrapped together with the
        // action and passed along with the presenter scope, so the work does not run on the
        // listener's own call stack.
        f_2 flow = presenter.themeSettings.setTheme(theme);
        ThemeChangedAction action = new ThemeChangedAction(presenter, theme, null);
        d0_2.H(new l0_2(action, flow), PresenterScopeKt.getPresenterScope(presenter));
    }
}
