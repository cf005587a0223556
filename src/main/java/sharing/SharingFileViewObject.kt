/*
 * Row data for one shared file: name, path, extension and byte size.
 */
package sharing

data class SharingFileViewObject(
    val name: String,
    val path: String,
    val extension: String,
    val size: Long
)
