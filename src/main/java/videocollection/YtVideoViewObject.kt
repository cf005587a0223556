/*
 * Display data for one video card; only category may be null.
 */
package videocollection

data class YtVideoViewObject(
    val title: String,
    val subtitle: String,
    val url: String,
    val duration: String,
    val category: String?,
    val channelIconUrl: String,
    val backgroundImageUrl: String,
)
