package app.filesadapter

/** A grid row of the audio list (the grid twin of AudioLinearViewObject); colours are @ColorRes. */
data class AudioGridViewObject(
    val title: String,
    val firstSubtitle: String,
    val secondSubtitle: String,
    val actionIcon: Int,
    val actionColor: Int,
    val backgroundColor: Int,
    val bottomBackgroundColor: Int,
    val isNew: Boolean
)
