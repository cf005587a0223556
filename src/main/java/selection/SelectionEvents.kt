package selection

/** Posted on the main event bus when download rows of these file paths are to be deleted. */
data class DeleteEvent(val ids: Set<String>)

/** Posted when a list enters (true) or leaves (false) selection mode. */
data class SelectionModeEvent(val enabled: Boolean)
