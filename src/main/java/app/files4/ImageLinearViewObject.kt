/*
 * Immutable linear-row data; as a data class, its equality compares all eight fields.
 */
package app.files4

data class ImageLinearViewObject(
    val path: String,
    val title: String,
    val firstSubtitle: String,
    val secondSubtitle: String,
    val actionIcon: Int,
    val actionColor: Int,
    val backgroundColor: Int,
    val isNew: Boolean
)
