package app.search

/** Event: open this address in the Browser tab. */
data class UrlSearchedEvent(val url: String)
