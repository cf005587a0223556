package app.downloads2

import org.koin.core.parameter.ParametersHolder
import org.koin.core.parameter.parametersOf

/**
 * Passed as the parameters of the presenter's Koin definition: the fragment's arguments.
 */
class PresenterProvider(private val fragment: DownloadsMenuFragment): () -> ParametersHolder {

    override fun invoke(): ParametersHolder = parametersOf(fragment.requireArguments())
}
