package app.downloads.filter

import zalnovel.isVideo

/**
 * Predicate on a MIME type string that delegates to isVideo.
 */
object IsVideoFilter : (String) -> Boolean by { it.isVideo() }
