package settings

import qg.q0_2
import qg.y_2

interface SettingsRepository {

    fun getSettings(): y_2

    fun getSettingValue(key: String): q0_2

    fun getDefaultSettings(): q0_2
}
