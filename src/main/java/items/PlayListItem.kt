package items

/** The presenter's name for a play-queue row. */
typealias PlayListItem = playlist.adapter.SimpleFile
