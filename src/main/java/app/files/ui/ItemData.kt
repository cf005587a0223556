package app.files.ui

/** A grid row of the images list (the grid twin of ImageLinearViewObject); colours are @ColorRes. */
data class ItemData(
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
