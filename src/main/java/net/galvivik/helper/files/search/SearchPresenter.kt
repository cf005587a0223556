/*
 * Drives a file search screen. search() cancels any earlier search job, then either clears the
 * results for queries under three characters or collects a new search flow. onFirstViewAttach
 * subscribes to a combined layout-and-sort flow, which re-sorts the held files list in place and
 * redraws it, and to image media changes, which rerun the current search text. renderFiles turns
 * FileItem records into list or grid view objects according to layoutType, which both the menu
 * toggle and the sort flow write.
 */
package net.galvivik.helper.files.search

import app.files.adapter.FileListItemVisual
import app.files.adapter.SearchGridViewObject
import app.drm.Analytics
import android.content.Context
import android.os.Bundle
import android.provider.MediaStore
import androidx.annotation.DrawableRes
import com.example.savefromNew.R
import androidx.appcompat.content.res.AppCompatResources
import zalnovel.FileTypes
import app.downloads.filter.SortLayoutFlowHolder
import kotlinx.coroutines.Job
import kotlinx.coroutines.flow.launchIn
import kotlinx.coroutines.flow.onEach
import fileitems.LayoutTypeUseCase
import layout.LayoutType
import serialization.FileItemMapper
import moxy.MvpPresenter
import moxy.presenterScope
import search.SearchView
import search.applySearchResults
import sort.SortHelper
import sort.SortType
import storage.Storage
import app.files.search.SearchFilesUseCase
import app.viewmodel.FileItem
import app.viewmodel.FileListHolder

class SearchPresenter(
    val context: Context,
    private val fileSource: FileListHolder,
    val analytics: Analytics,
    private val fileSearcher: SearchFilesUseCase,
    private val mediaLoader: Storage,
    val layoutSettings: LayoutTypeUseCase,
    private val sortLayoutHolder: SortLayoutFlowHolder,
    args: Bundle
) : MvpPresenter<SearchView>() {
    /**
     * A missing argument gives an empty string; this class stores the key but does not read it.
     */
    val requestKey: String = args.getString("argument_request_key").orEmpty()
    /**
     * Holds the current results; each sort emission replaces its contents with a sorted copy
     * instead of swapping the reference, so anything holding this list sees the new order.
     */
    val files = ArrayList<FileItem>()

    /**
     * Starts as LINEAR until the first layout-and-sort emission or a menu toggle overwrites it.
     */
    var layoutType: LayoutType = LayoutType.LINEAR

    /**
     * Stays null until the first query of three or more characters.
     */
    private var searchJob: Job? = null

    fun search(query: String) {
        // A new query replaces the running search, whose flow would otherwise redo the old one on
        // every sort change.
        searchJob?.cancel()
        // Example: "ab" has length 2, so the list empties and the notice shows; "abc" starts a
        // search.
        if (query.isEmpty() || query.length < 3) {
            files.clear()
            renderFiles(emptyList())
            viewState.setSearching(false)
            viewState.setNoticeVisible(true)
        } else {
            searchJob = fileSearcher(query)
                .onEach { applySearchResults(it) }
                .launchIn(presenterScope)

            // Logged once per accepted query, not once per emitted result.
            analytics.logEvent("files_search", emptyMap())
        }
    }

    fun renderFiles(files: List<FileItem>) {
        // Both branches build the same fields from each item; only the view object type and the
        // view method differ, chosen by the current layoutType.
        if (layoutType == LayoutType.LINEAR) {
            viewState.showFiles(files.map { fileItem ->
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
                    filesCount = thumbnail,
                    description = description,
                    placeholder = placeholder,
                    isVideoOrImage = allowStartExt,
                )
            })
        } else {
            viewState.showFolders(files.map { fileItem ->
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
                    filesCount = thumbnail,
                    description = description,
                    placeholder = placeholder,
                    isVideoOrImage = allowStartExt,
                )
            })
        }
    }

    /** The toolbar: the layout toggle (saved, so the results redraw) and the sort dialog. */
    fun onMenuClick(itemId: Int): Boolean = when (itemId) {
        R.id.action_display_type -> {
            // LINEAR becomes GRID and anything else becomes LINEAR; the new value is saved through
            // a flow that runs only once launched here.
            layoutType = if (layoutType == LayoutType.LINEAR) LayoutType.GRID else LayoutType.LINEAR
            layoutSettings.setLayoutType(layoutType).launchIn(presenterScope)
            analytics.logEvent("files_layout", mapOf("layout_type" to layoutType.name))
            true
        }
        R.id.action_sort -> {
            viewState.hideKeyboard()
            viewState.showSortDialog()
            true
        }
        else -> false
    }

    override fun onFirstViewAttach() {
        sortLayoutHolder
            .observe()
            .also { flow ->
                flow.onEach {
                    // Each emission is a pair whose first value is the layout and whose second is
                    // the sort type.
                    layoutType = it.first
                    val sort = it.second

                    // The sorted copy is written back into the same list before the redraw, so
                    // renderFiles shows the new order.
                    val sortedFiles = SortHelper.sortAll(files, sort)
                    files.clear()
                    files.addAll(sortedFiles)

                    @DrawableRes val sortIcon = when (sort) {
                        SortType.NAME -> R.drawable.ic_sort_name_asc
                        SortType.DATE -> R.drawable.ic_sort_date_asc
                        SortType.SIZE -> R.drawable.ic_sort_size_asc
                        SortType.NAME_DESC -> R.drawable.ic_sort_name_desc
                        SortType.DATE_DESC -> R.drawable.ic_sort_date_desc
                        SortType.SIZE_DESC -> R.drawable.ic_sort_size_desc
                    }

                    viewState.setSortIcon(AppCompatResources.getDrawable(context, sortIcon))
                    renderFiles(files)

                    // The icon shows the layout a tap would switch to, so a linear list gets the
                    // grid icon and a grid gets the list icon.
                    @DrawableRes val typeIcon = if (layoutType == LayoutType.LINEAR) {
                        R.drawable.ic_files_action_grid
                    } else {
                        R.drawable.ic_files_action_list
                    }

                    viewState.setDisplayTypeIcon(AppCompatResources.getDrawable(context, typeIcon))

                }.launchIn(presenterScope)
            }

        // Any change to external image media asks the view to rerun the search for its current
        // text.
        mediaLoader
            .observeMediaData(MediaStore.Images.Media.EXTERNAL_CONTENT_URI)
            .onEach { viewState.searchCurrentText() }
            .launchIn(presenterScope)

        viewState.initSearch()
    }

    companion object {
        @JvmStatic
        fun updateSelectionPosition(
            presenter: SearchPresenter,
            selectedItem: FileItem,
            files: ArrayList<FileItem>
        ) {
            // The given list is stored in the presenter's file source before the index lookup.
            presenter.fileSource.setFiles(files)
            // Matches by path, so the first item with the selected path wins; if none matches,
            // indexOfFirst yields -1, which is passed on unchanged.
            val position = files.indexOfFirst { it.path == selectedItem.path }
            presenter.viewState.showFileOptions(position, selectedItem.name)
        }
    }
}
