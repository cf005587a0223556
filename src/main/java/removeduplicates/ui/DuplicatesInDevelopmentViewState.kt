package removeduplicates.ui

import app.viewstate.CommandViewState

/** Moxy view state of the "in development" screen of remove duplicates. */
class DuplicatesInDevelopmentViewState : CommandViewState<DuplicatesInDevelopmentView>(), DuplicatesInDevelopmentView {
    override fun closeScreen() = once("closeScreen") { it.closeScreen() }
}
