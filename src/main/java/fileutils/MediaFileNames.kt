package fileutils

import zalnovel.FileTypes

/** The file name: the part of the path after the last '/'. */
fun String.fileNameOf(): String = substringAfterLast('/')

/** The name shown for a queued track: its file name. */
fun String.displayNameOf(): String = fileNameOf()

/** A video or audio file, by its extension. */
fun String.isMediaFile(): Boolean = FileTypes.getExtension(this).let { FileTypes.isVideo(it) || FileTypes.isAudio(it) }

/** Neither video nor audio. */
fun String.isUnknownType(): Boolean = !isMediaFile()
