package removeduplicates.ui

import app.viewstate.CommandViewState

/** Moxy view state of the "how to remove duplicates" tip screen. */
class RemoveDuplicatesViewState : CommandViewState<RemoveDuplicatesView>(), RemoveDuplicatesView {
    override fun closeScreen() = once("closeScreen") { it.closeScreen() }
    override fun setupViews() = keep("setupViews") { it.setupViews() }
    override fun showSecondPage() = keep("showSecondPage") { it.showSecondPage() }
}
