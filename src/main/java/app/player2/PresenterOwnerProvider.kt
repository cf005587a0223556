package app.player2

import org.koin.core.parameter.parametersOf

class PresenterOwnerProvider(private val fragment: TooltipDialogFragment) : () -> Any {

    override operator fun invoke(): Any {
        // Runs on each lookup and wraps this fragment as the parameters.
        return parametersOf(fragment.requireArguments())
    }
}
