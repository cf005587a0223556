package net.galvivik.helper.feature.update.domain.entities

import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable

/**
 * Absent fields decode to defaults: versionCode -1, url empty.
 */
@Serializable
data class UpdateData(
    @SerialName("versionCode") val versionCode: Long = -1,
    @SerialName("url") val url: String = ""
)
