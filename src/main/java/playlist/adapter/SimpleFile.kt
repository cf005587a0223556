package playlist.adapter

/** One row of the play queue: the file, and whether it is the current (and playing) track. */
data class SimpleFile(
    val name: String,
    val path: String,
    val date: Long,
    val size: Long,
    val duration: Long,
    val timestamp: Long,
    val currentTrack: Boolean,
    val playing: Boolean
)
