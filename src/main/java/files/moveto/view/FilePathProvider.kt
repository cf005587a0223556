package files.moveto.view

import app.utils.fragmentParameters
import org.koin.core.parameter.ParametersHolder

// Koin parameters for creating the presenter
internal class FilePathProvider(private val dialog: FileMoveToDialog) : () -> ParametersHolder {
    /**
     * Runs when Koin resolves FileMoveToPresenter, not when this provider is created.
     */
    override fun invoke(): ParametersHolder {
        return fragmentParameters(dialog)
    }
}
