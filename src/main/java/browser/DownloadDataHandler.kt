package browser

/** Receives the JSON the lookup page hands to the JavaScript bridge. */
typealias DownloadDataHandler = (String) -> Unit
