/*
 * Predicate on a MIME type string; DownloadsQuery picks it for AUDIO.
 */
package app.downloads.filter

import zalnovel.FileTypes

object IsAudioFilter : (String) -> Boolean by { FileTypes.isAudio(it) }
