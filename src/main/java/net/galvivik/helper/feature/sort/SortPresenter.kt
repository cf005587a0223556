/*
 * Keeps the sort dialog's checked option in step with the stored sort type, and saves a new
 * choice. The observing starts on first attach and runs in presenterScope, so it ends with the
 * presenter.
 */
package net.galvivik.helper.feature.sort

import app.drm.Analytics
import kotlinx.coroutines.flow.launchIn
import kotlinx.coroutines.flow.onEach
import moxy.MvpPresenter
import moxy.presenterScope
import sort.SortType
import sort.SortView
import sort.onSortSaved
import files.sorting.SortTypeFlowHolder
import files.sorting.SortTypeSelector

class SortPresenter(
    private val sortSource: SortTypeFlowHolder,
    private val sortSettings: SortTypeSelector,
    val analytics: Analytics
) : MvpPresenter<SortView>() {

    override fun onFirstViewAttach() {
        sortSource.observeSortType()
            .onEach { sortType ->
                viewState.clearSortChecks()
                // Clearing first leaves only the latest emitted type checked.
                viewState.checkSortOption(sortType)
            }
            .launchIn(presenterScope)
    }

    /** Saves the chosen order; once stored, the dialog marks it and closes. */
    fun sortClick(sortType: SortType) {
        sortSettings.saveSortType(sortType).onEach { onSortSaved(sortType) }.launchIn(presenterScope)
    }
}
