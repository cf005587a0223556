/*
 * Immutable data for one grid cell, read by GridFileHolder.bind to choose texts, tints, thumbnail
 * or placeholder, and selection look.
 */
package app.files

data class AllFilesGridViewObject(
    val name: String,
    val path: String,
    val extension: String,
    val size: Long,
    val filesCount: Int,
    val description: String,
    val placeholder: Int,
    val isVideoOrImage: Boolean,
    val backgroundTintColor: Int,
    val isChecked: Boolean,
    val isSelectMode: Boolean,
    val isNew: Boolean
)
