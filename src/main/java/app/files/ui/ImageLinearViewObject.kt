/*
 * Row data for the linear file list; data-class equality drives ItemDiffCallback's contents check.
 */
package app.files.ui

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
