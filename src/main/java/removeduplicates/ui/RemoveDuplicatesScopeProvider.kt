package removeduplicates.ui

import org.koin.core.parameter.ParametersHolder
import zalnovel.FileFormatter

/**
 * Defers reading the fragment arguments until Koin resolves the presenter inside the moxyPresenter lambda.
 */
internal class RemoveDuplicatesScopeProvider(private val fragment: RemoveDuplicatesFragment) : Function0<ParametersHolder> {
    override fun invoke(): ParametersHolder {
        return FileFormatter.format(fragment)
    }
}
