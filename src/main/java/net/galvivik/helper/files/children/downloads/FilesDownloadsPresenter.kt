/*
 * Presents the downloads tab by watching the public Download folder under the storage root through
 * FilesInteractor. Each emission drops files whose extension FileTypes ignores. It then sends the
 * empty-state flag and the layout update, and refills the files list. All of this is collected in
 * presenterScope. Selection, clicks, change callbacks and result handlers are no-ops here.
 */
package net.galvivik.helper.files.children.downloads

import android.content.Context
import android.os.Environment
import app.drm.Analytics
import app.toolbar2.EmptyData
import app.viewmodel.FileListHolder
import com.example.savefromNew.R
import zalnovel.FileTypes
import kotlinx.coroutines.flow.launchIn
import kotlinx.coroutines.flow.onEach
import moxy.presenterScope
import net.galvivik.helper.files.children.allfiles.BaseFilesPresenter
import interactor.FilesInteractor
import app.fragment.ResultListenerRegistry
import storage.Storage
import app.downloads.filter.SortLayoutFlowHolder

class FilesDownloadsPresenter(
    override val context: Context,
    override val fileSource: FileListHolder,
    private val filesInteractor: FilesInteractor,
    private val storagePaths: Storage,
    private val resourceProvider: SortLayoutFlowHolder,
    private val itemRepository: Analytics
) : BaseFilesPresenter() {
    override val analytics: Analytics
        get() = itemRepository

    override val toolbarIndex: Int
        get() = 5

    override val layoutTypeFlow: SortLayoutFlowHolder
        get() = resourceProvider

    override val mediaStore: Storage
        get() = storagePaths

    override fun String.isSelected(): Boolean {
        return false
    }

    override fun String.onFileClicked() {}
    override fun onFilesChanged() {}
    override fun ResultListenerRegistry.registerResultHandlers() {}
    /**
     * For example, "sort" becomes "sortdownloads".
     */
    override fun getRequestKey(key: String): String {
        return key + "downloads"
    }

    override fun reloadFiles() {
        // Environment.DIRECTORY_DOWNLOADS is "Download" and the root is joined with one slash, so
        // a root of /sdcard yields /sdcard/Download.
        val path = storagePaths.getExternalStorageRoot() + "/" + Environment.DIRECTORY_DOWNLOADS
        filesInteractor.observeFolderFiles(path)
            .onEach {
                files.clear()
                // The filtered list, not the raw emission, drives the empty check, the layout and
                // files. A folder holding only ignored extensions therefore shows the no-downloads
                // state.
                val downloads = it.filter { !FileTypes.isIgnoredExtension(it.extension) }
                viewState.showDialog(
                    EmptyData(
                        downloads.isEmpty(),
                        R.string.files_no_downloads_on_phone,
                        R.string.files_no_downloads_description
                    )
                )
                updateLayoutByType(files1 = downloads)
                files.addAll(downloads)
            }.launchIn(presenterScope)
    }
}
