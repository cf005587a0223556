package app.files4

/** A grid cell of the images list, the grid twin of ImageLinearViewObject. Colours are @ColorRes. */
data class ImageGridViewObject(
    val path: String,
    val title: String,
    val firstSubtitle: String,
    val secondSubtitle: String,
    val actionIcon: Int,
    val actionColor: Int,
    val backgroundColor: Int,
    val bottomBackgroundColor: Int,
    val isNew: Boolean
)
