package app.files.adapter

/**
 * Row model for the linear layout of the search results. FilesAdapterDelegates binds this class to
 * FilesLinearViewHolder.
 */
data class FileListItemVisual(
    val name: String,
    val path: String,
    val extension: String,
    val size: Long,
    val filesCount: Int,
    val description: String,
    val placeholder: Int,
    val isVideoOrImage: Boolean,
)
