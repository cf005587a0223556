/*
 * Immutable row data for one file list item: its texts, path, two flags and three color values.
 */
package app.files3

data class FileItemLinearViewObject(
    val title: String,
    val path: String,
    val isAudio: Boolean,
    val isNew: Boolean,
    val description: String,
    val descriptionColor: Int,
    val backgroundColor: Int,
    val titleColor: Int,
)
