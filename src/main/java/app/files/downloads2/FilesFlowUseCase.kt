package app.files.downloads2

import files.sorting.SortTypeFlowHolder
import sort.SortType
import app.viewmodel.FileItem
import app.viewmodel.FlowViewModelBase
import kotlinx.coroutines.flow.flatMapLatest
import kotlinx.coroutines.flow.Flow
import storage.Storage

class FilesFlowUseCase(
    val sortTypeFlowHolder: SortTypeFlowHolder,
    val storage: Storage
) : FlowViewModelBase<Unit, List<FileItem>>(0) {
    /**
     * Each sort type from the holder is mapped to a fresh FilesFlowCollector flow. The latest sort type wins
     * (flatMapLatest).
     */
    private val flowFactory: () -> Flow<List<FileItem>> = {
        val sortTypes = sortTypeFlowHolder.observeSortType()
        sortTypes.flatMapLatest { sortType: SortType -> FilesFlowCollector(this).flowFor(sortType) }
    }

    override fun initialStateFactory(): () -> Flow<List<FileItem>> {
        // Returns the factory itself, so each call builds a new flow.
        return flowFactory
    }
}
