/*
 * Immutable data for one list row; LinearFileHolder.bind reads its texts, path, placeholder, media
 * flag and selection flags from it.
 */
package app.files

data class AllFilesLinearViewObject(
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
