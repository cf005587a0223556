package search.dialog

import org.koin.core.parameter.ParametersDefinition
import zalnovel.FileFormatter

/** Supplies the injection parameters for the search menu presenter. */
class PresenterProvider(
    private val fragment: SearchDialogFragment,
) : ParametersDefinition {

    /**
     * Parameters are rebuilt from the fragment each time Koin invokes this.
     */
    override fun invoke() = FileFormatter.format(fragment)
}
