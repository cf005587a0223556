/*
 * Holds what one grid cell shows; path is loaded as the image when isVideoOrImage is true,
 * placeholder otherwise.
 */
package app.files.adapter

data class SearchGridViewObject(
    val name: String,
    val path: String,
    val extension: String,
    val size: Long,
    val filesCount: Int,
    val description: String,
    val placeholder: Int,
    val isVideoOrImage: Boolean,
)
