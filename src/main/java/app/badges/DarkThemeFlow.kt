/*
 * A flow view model that turns each integer argument into a DataStore edit. The value is wrapped
 * in a SetDarkThemeAction and applied through editAsFlow, storing it under DARK_THEME_KEY.
 */
package app.badges

import androidx.datastore.core.DataStore
import androidx.datastore.preferences.core.Preferences
import androidx.datastore.preferences.core.intPreferencesKey
import app.datastore.editAsFlow
import app.viewmodel.FlowViewModelBase
import kotlinx.coroutines.flow.Flow

class DarkThemeFlow(
    private val dataStore: DataStore<Preferences>,
) : FlowViewModelBase<Int, Unit>(1) {
    private val setDarkTheme: (Int) -> Flow<Unit> = {
        dataStore.editAsFlow(SetDarkThemeAction(it))
    }

    override val argStateFactory: (Int) -> Flow<Unit>
        get() = setDarkTheme

    companion object {
        val DARK_THEME_KEY = intPreferencesKey("is_dark_theme")
    }
}
