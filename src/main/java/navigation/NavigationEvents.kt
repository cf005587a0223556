package navigation

/** Asks the main screen to navigate; value is what MainView.handleNavigation receives. */
data class NavigationEvent(val value: Int)

/** Asks the main screen to switch to the Browser tab. */
object OpenBrowserEvent

/** Asks the Browser tab to open this address. */
data class OpenUrl(val url: String)
