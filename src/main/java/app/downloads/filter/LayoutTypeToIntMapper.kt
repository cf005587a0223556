/*
 * Reads the stored layout type code from preferences, falling back to 0 when unset.
 */
package app.downloads.filter

import androidx.datastore.preferences.core.Preferences
import fileitems.LayoutTypeUseCase

object LayoutTypeToIntMapper : (Preferences) -> Int { override fun invoke(it: Preferences) = it[LayoutTypeUseCase.layoutTypeKey] ?: 0 }
