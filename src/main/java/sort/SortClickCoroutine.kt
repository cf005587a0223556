/*
 * Handles a chosen SortType by logging files_sort with its name, clearing checks, checking it,
 * then closing.
 */
package sort

import net.galvivik.helper.feature.sort.SortPresenter

fun SortPresenter.onSortSaved(sortType: SortType) {
    analytics.logEvent("files_sort", mapOf("sort_type" to sortType.name))
    viewState.clearSortChecks()
    viewState.checkSortOption(sortType)
    viewState
        .closeView()
}
