package app.files.search

import zalnovel.FileTypes

// The kinds of file the search walk finds, by extension: documents are all that is not media.
internal val String.isImage get() = FileTypes.isImage(this)
internal val String.isVideo get() = FileTypes.isVideo(this)
internal val String.isAudio get() = FileTypes.isAudio(this)
internal val String.isMedia get() = FileTypes.isMedia(this)
internal val String.isDocument get() = !FileTypes.isMediaExtension(this)
