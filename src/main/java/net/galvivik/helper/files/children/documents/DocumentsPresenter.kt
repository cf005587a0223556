/*
 * Presents the documents tab of a file list. It observes files of type 4 from ChooserInteractor,
 * keeps the latest list in the shared files collection, and pushes loading, empty-state and layout
 * updates to the view. Constructor dependencies back the base presenter's abstract properties. The
 * selection, click, change and result-handler hooks are empty, so items here are never shown as
 * selected.
 */
package net.galvivik.helper.files.children.documents

import android.content.Context
import app.drm.Analytics
import app.toolbar2.EmptyData
import app.viewmodel.FileListHolder
import com.example.savefromNew.R
import kotlinx.coroutines.flow.launchIn
import kotlinx.coroutines.flow.onEach
import kotlinx.coroutines.flow.onStart
import moxy.presenterScope
import net.galvivik.helper.files.children.allfiles.BaseFilesPresenter
import interactor.ChooserInteractor
import app.fragment.ResultListenerRegistry
import storage.Storage
import app.downloads.filter.SortLayoutFlowHolder

class DocumentsPresenter(
    override val context: Context,
    override val fileSource: FileListHolder,
    private val filesInteractor: ChooserInteractor,
    private val storagePaths: Storage,
    private val resourceProvider: SortLayoutFlowHolder,
    private val itemRepository: Analytics
) : BaseFilesPresenter() {
    override val analytics: Analytics
        get() = itemRepository

    /**
     * Reports index 4 to the base presenter.
     */
    override val toolbarIndex: Int
        get() = 4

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
     * Appends the tab name, so "sort" becomes "sortdocuments", keeping this tab's request keys
     * apart from the downloads tab's.
     */
    override fun getRequestKey(key: String): String {
        return key + "documents"
    }

    override fun reloadFiles() {
        // Loading turns on when collection starts and off after every emission, including an empty
        // one.
        filesInteractor.observeFilesByType(4)
            .onStart { viewState.setLoading(true) }
            .onEach {
                val mediaFiles = it
                // Cleared and refilled before updateLayoutByType so the stored files match what is
                // drawn.
                files.clear()
                files.addAll(mediaFiles)

                // The emptiness flag goes to the dialog, so an empty list shows the no-documents
                // texts.
                viewState.showDialog(
                    EmptyData(
                        mediaFiles.isEmpty(),
                        R.string.files_no_documents_on_phone,
                        R.string.files_no_documents_description
                    )
                )
                viewState.setLoading(false)
                updateLayoutByType(files1 = mediaFiles)
            }.launchIn(presenterScope)
    }
}
