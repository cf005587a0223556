package settings

import entity.Setting
import qg.b_2
import qg.f_2
import qg.q0_2
import qg.r_2
import qg.y_2

interface SettingsDataSource {

    /**
     * JvmSuppressWildcards keeps Java callers seeing plain Boolean in these generic signatures.
     */
    fun observeEnabled(): f_2<@JvmSuppressWildcards Boolean>

    fun setEnabled(enabled: @JvmSuppressWildcards Boolean): q0_2

    fun getSettingsFlow(): y_2

    fun getString(key: String): r_2

    fun updateSetting(setting: Setting): r_2

    fun saveSettings(settings: Setting): q0_2

    fun clearSettings(): q0_2

    fun getCount(): r_2

    fun createSetting(setting: Setting): b_2

    fun deleteSetting(setting: Setting): r_2

    fun getAll(): r_2

    fun removeSetting(key: String): b_2
}
