/*
 * Supplies Koin parameters for SearchPresenter by passing this fragment to
 * FileFormatter.searchParameters each time they are requested.
 */
package search

import org.koin.core.parameter.ParametersDefinition
import org.koin.core.parameter.ParametersHolder
import zalnovel.FileFormatter

internal class SearchFragmentProvider(
    private val fragment: SearchFragment
) : ParametersDefinition {
    override fun invoke(): ParametersHolder {
        return FileFormatter.searchParameters(fragment)
    }
}
