package app.downloads.filter

import zalnovel.isAudio

/**
 * Predicate on a MIME type string that delegates to isAudio.
 */
object IsAudioFilter : (String) -> Boolean by { it.isAudio() }
