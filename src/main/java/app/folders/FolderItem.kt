package app.folders

/** One step of the All files breadcrumb; the root is FolderItem(""). */
data class FolderItem(val path: String)
