/*
 * Holds display data for one audio row in the linear list.
 */
package app.files.adapter2

data class AudioLinearViewObject(
    val title: String,
    val firstSubtitle: String,
    val secondSubtitle: String,
    val actionIcon: Int,
    val actionColor: Int,
    val backgroundColor: Int,
    val isNew: Boolean
)
