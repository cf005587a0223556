package removeduplicates.ui

import org.koin.core.parameter.ParametersHolder
import utils.getScope

/**
 * Defers fragment.getScope() until Koin resolves the presenter inside the moxyPresenter lambda.
 */
internal class RemoveDuplicatesScopeProvider(private val fragment: RemoveDuplicatesFragment) : Function0<ParametersHolder> {
    override fun invoke(): ParametersHolder {
        return fragment.getScope()
    }
}
