package app.media.ui

/** The click callback of the media and download lists: the item and a Bundle telling what was clicked. */
typealias FilesClickHandler = adapter.ItemClickHandler
typealias DownloadsClickHandler = adapter.ItemClickHandler
