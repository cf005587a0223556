package app.events

/** Events that screens post on MainViewModel's bus. */
object ShowDownloadInputEvent

object NordeZoClosedEvent

data class FileDeletedEvent(val path: String)

data class VisibilityChangedEvent(val visible: Boolean)

data class ShowFilesViewerEvent(val position: Int)
