/*
 * Predicate on a MIME type string; DownloadsQuery picks it for VIDEO.
 */
package app.downloads.filter

import zalnovel.FileTypes

object IsVideoFilter : (String) -> Boolean by { FileTypes.isVideo(it) }
