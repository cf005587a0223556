package app.downloads.filter

import zalnovel.FileTypes

/**
 * Predicate on a MIME type string; DownloadsQuery picks it for IMAGE.
 */
object IsImageFilter : (String) -> Boolean by { FileTypes.isImage(it) }
