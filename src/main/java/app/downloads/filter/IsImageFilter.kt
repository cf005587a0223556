package app.downloads.filter

import zalnovel.isImage

/**
 * Predicate on a MIME type string; DownloadsQuery picks it for OTHER.
 */
object IsImageFilter : (String) -> Boolean by { it.isImage() }
