package app.menus

/**
 * Same fields as DownloadLinearViewObject plus infoColor, which tints the bottom info area.
 */
data class DownloadGridViewObject(
    val title: String,
    val path: String,
    val isAudio: Boolean,
    val description: String?,
    val progressState: DownloadLinearViewObject.ProgressState,
    val descriptionColor: Int,
    val backgroundColor: Int,
    val actionIcon: Int,
    val titleColor: Int,
    val infoColor: Int
)
