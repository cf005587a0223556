package app.player2

import zalnovel.FileFormatter

class PresenterOwnerProvider(private val fragment: TooltipDialogFragment) : () -> Any {

    override operator fun invoke(): Any {
        // Runs on each lookup and wraps this fragment as the parameters.
        return FileFormatter.parametersOf(fragment)
    }
}
