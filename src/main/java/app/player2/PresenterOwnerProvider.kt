/*
 * Supplies the Koin parameters for the tooltip presenter by wrapping the fragment's arguments
 * bundle, which is read only when invoked.
 */
package app.player2

import org.koin.core.parameter.ParametersHolder
import org.koin.core.parameter.parametersOf

class PresenterOwnerProvider(private val fragment: TooltipDialogFragment) : () -> ParametersHolder {

    override operator fun invoke(): ParametersHolder {
        return parametersOf(fragment.requireArguments())
    }
}
