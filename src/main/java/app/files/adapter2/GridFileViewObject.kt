package app.files.adapter2

/** A grid cell of the audio list; filePath is its identity in the diff. Colours are @ColorRes. */
data class GridFileViewObject(
    val filePath: String,
    val title: String,
    val firstSubtitle: String,
    val secondSubtitle: String,
    val actionIcon: Int,
    val actionColor: Int,
    val backgroundColor: Int,
    val bottomInfoBackgroundColor: Int,
    val isNew: Boolean
)
