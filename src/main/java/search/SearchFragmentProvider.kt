package search

import zalnovel.FileFormatter

/**
 * Supplies the fragment's search parameters to the presenter lookup when it is invoked.
 */
internal class SearchFragmentProvider(
    private val fragment: SearchFragment
) : () -> Any? {
    override fun invoke(): Any? {
        return FileFormatter.searchParameters(fragment)
    }
}
