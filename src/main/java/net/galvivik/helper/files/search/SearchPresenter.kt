package net.galvivik.helper.files.search

import app.files.adapter.FileListItemVisual
import app.files.adapter.SearchGridViewObject
import app.drm.Analytics
import android.content.Context
import android.os.Bundle
import android.provider.MediaStore
import androidx.annotation.DrawableRes
import com.example.savefromNew.R
import drawables.ContextDrawableHelper
import zalnovel.FileTypes
import app.downloads.filter.SortLayoutFlowHolder
import kotlinx.coroutines.flow.launchIn
import kotlinx.coroutines.flow.onEach
import layout.FilesViewModel
import layout.LayoutType
import serialization.FileItemMapper
import moxy.MvpPresenter
import moxy.presenterScope
import search.SearchView
import sort.SortHelper
import sort.SortType
import storage.Storage
import app.files.search.SearchFilesUseCase
import app.viewmodel.FileItem
import app.viewmodel.FileListHolder

class SearchPresenter(
    private val context: Context,
    private val fileSource: FileListHolder,
    private val analytics: Analytics,
    private val fileSearcher: SearchFilesUseCase,
    private val mediaLoader: Storage,
    private val settings: FilesViewModel,
    private val sortLayoutHolder: SortLayoutFlowHolder,
    args: Bundle
) : MvpPresenter<SearchView>() {
    /**
     * A missing request key becomes an empty string.
     */
    private val requestKey: String = args.getString("argument_request_key").orEmpty()
    /**
     * Holds the latest search results and is re-sorted in place whenever a new sort arrives.
     */
    private val files = ArrayList<FileItem>()

    /**
     * Stays linear until the first emission from sortLayoutHolder.
     */
    private var layoutType: LayoutType = LayoutType.LINEAR

    /**
     * Queries shorter than three characters, such as "ab", clear the list and show the placeholder
     * instead of searching.
     */
    fun search(query: String) {
        if (query.isEmpty() || query.length < 3) {
            renderFiles(emptyList())
            viewState.setLoadingVisible(false)
            viewState.setPlaceholderVisible(true)
        } else {
            fileSearcher
                .findFiles(query)
                .onEach { foundFiles ->
                    files.clear()
                    files.addAll(foundFiles)
                    renderFiles(files)
                }
                .launchIn(presenterScope)

            // Tracked once for each accepted query, not once for each result emission.
            analytics.trackEvent("files_search", emptyMap())
        }
    }

    /**
     * Both branches map the same fields. Only the item type differs, depending on the current
     * layoutType.
     */
    fun renderFiles(files: List<FileItem>) {
        if (layoutType == LayoutType.LINEAR) {
            viewState.showLinearFiles(files.map { fileItem ->
                val name = fileItem.name
                val path = fileItem.path
                val extension = fileItem.extension
                val size = fileItem.size

                val placeholder = FileItemMapper.placeholderOf(extension)
                val description = FileItemMapper.descriptionOf(fileItem, context)
                val thumbnail = FileItemMapper.thumbnailOf(path)
                val allowStartExt = FileTypes.isStartAllowed(extension)

                FileListItemVisual(
                    name = name,
                    path = path,
                    extension = extension,
                    size = size,
                    thumbnail = thumbnail,
                    description = description,
                    placeholder = placeholder,
                    allowStartWithExt = allowStartExt,
                )
            })
        } else {
            viewState.showGridFiles(files.map { fileItem ->
                val name = fileItem.name
                val path = fileItem.path
                val extension = fileItem.extension
                val size = fileItem.size

                val placeholder = FileItemMapper.placeholderOf(extension)
                val description = FileItemMapper.descriptionOf(fileItem, context)
                val thumbnail = FileItemMapper.thumbnailOf(path)
                val allowStartExt = FileTypes.isStartAllowed(extension)

                SearchGridViewObject(
                    name = name,
                    path = path,
                    extension = extension,
                    size = size,
                    thumbnail = thumbnail,
                    description = description,
                    placeholder = placeholder,
                    allowStartWithExt = allowStartExt,
                )
            })
        }
    }

    override fun onFirstViewAttach() {
        sortLayoutHolder
            .observe()
            .also { flow ->
                flow.onEach {
                    // Assigned before renderFiles below, so the redraw uses the new layout.
                    layoutType = it.first
                    val sort = it.second

                    // The re-sorted copy is written back into files, so later renders keep this
                    // order.
                    val sortedFiles = SortHelper.sortAll(files, sort)
                    files.clear()
                    files.addAll(sortedFiles)

                    // Used as an expression, this when must cover every SortType, so a new sort
                    // type needs an icon here.
                    @DrawableRes val sortIcon = when (sort) {
                        SortType.ALPHA_ASC -> R.drawable.ic_sort_name_asc
                        SortType.DATE_ASC -> R.drawable.ic_sort_date_asc
                        SortType.SIZE_ASC -> R.drawable.ic_sort_size_asc
                        SortType.ALPHA_DESC -> R.drawable.ic_sort_name_desc
                        SortType.DATE_DESC -> R.drawable.ic_sort_date_desc
                        SortType.SIZE_DESC -> R.drawable.ic_sort_size_desc
                    }

                    viewState.setSortIcon(ContextDrawableHelper.getDrawable(context, sortIcon))
                    renderFiles(files)

                    // The button shows the layout it switches to: a grid icon while the layout is
                    // linear, and a list icon otherwise.
                    @DrawableRes val typeIcon = if (layoutType == LayoutType.LINEAR) {
                        R.drawable.ic_files_action_grid
                    } else {
                        R.drawable.ic_files_action_list
                    }

                    viewState.setLayoutIcon(ContextDrawableHelper.getDrawable(context, typeIcon))

                }.launchIn(presenterScope)
            }

        // Only changes to external images trigger onMediaChanged. Other media types are not
        // observed.
        mediaLoader
            .observeMediaData(MediaStore.Images.Media.EXTERNAL_CONTENT_URI)
            .onEach { viewState.onMediaChanged() }
            .launchIn(presenterScope)

        viewState.setRequestKey(requestKey)
        viewState.focusSearch()
    }

    companion object {
        @JvmStatic
        fun updateSelectionPosition(
            presenter: SearchPresenter,
            selectedItem: FileItem,
            files: ArrayList<FileItem>
        ) {
            // fileSource receives the list before the lookup. The position is -1 when no item has
            // the selected path.
            presenter.fileSource.setFiles(files)
            val position = files.indexOfFirst { it.path == selectedItem.path }
            presenter.viewState.showSelectedFile(position, selectedItem.name)
        }
    }
}
