/*
 * Value record for one stored video; data-class equality compares all nine fields.
 */
package app.video.store

data class YtVideoEntity(
    val videoId: String,
    val title: String,
    val channelName: String,
    val duration: String,
    val category: String,
    val viewCount: Int,
    val channelIconUrl: String,
    val backgroundImageUrl: String,
    val dateAdded: Long
)
