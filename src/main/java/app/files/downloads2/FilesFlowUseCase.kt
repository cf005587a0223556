package app.files.downloads2

import files.sorting.SortTypeFlowHolder
import sort.SortType
import app.viewmodel.FileItem
import app.viewmodel.FlowViewModelBase
import serialization.d0_2
import kotlinx.coroutines.flow.Flow
import storage.Storage

class FilesFlowUseCase(
    val sortTypeFlowHolder: SortTypeFlowHolder,
    val storage: Storage
) : FlowViewModelBase<Unit, List<FileItem>>(0) {
    /**
     * Each sort type from the holder is mapped to a fresh FilesFlowCollector flow. Both are passed
     * to d0_2.u.
     */
    private val flowFactory: () -> Flow<List<FileItem>> = {
        val sortTypes = sortTypeFlowHolder.sortTypeFlow()
        d0_2.u({ sortType: SortType -> FilesFlowCollector(this).flowFor(sortType) }, sortTypes)
    }

    override fun initialStateFactory(): () -> Flow<List<FileItem>> {
        // Returns the factory itself, so each call builds a new flow.
        return flowFactory
    }
}
