/*
 * Asks to confirm deleting the paths from its arguments. First attach names one file or counts
 * several, and onDeleteClicked runs the delete use case on presenterScope, bracketed by the
 * clickDelete start, result and end helpers.
 */
package net.galvivik.helper.feature.delete

import android.content.Context
import android.os.Bundle
import app.drm.Analytics
import com.example.savefromNew.R
import delete.DeleteFileView
import delete.DeleteFilesUseCase
import zalnovel.FileTypes
import delete.clickDeleteEnd
import delete.clickDeleteResult
import delete.clickDeleteStart
import delete.delayFlow
import kotlinx.coroutines.flow.collect
import kotlinx.coroutines.flow.launchIn
import kotlinx.coroutines.flow.onCompletion
import kotlinx.coroutines.flow.onEach
import kotlinx.coroutines.flow.onStart
import moxy.MvpPresenter
import moxy.presenterScope

class DeleteFilePresenter(
    private val context: Context,
    arguments: Bundle,
    val analytics: Analytics,
    private val deleteInteractor: DeleteFilesUseCase
) : MvpPresenter<DeleteFileView>() {

    /**
     * Missing arguments fall back to an empty list and an empty request key instead of failing.
     */
    val filePaths = arguments.getStringArrayList("argument_file_path") ?: ArrayList()
    val requestKey = arguments.getString("argument_request_key").orEmpty()

    override fun onFirstViewAttach() {
        // Zero paths show an empty name.
        val fileName = if (filePaths.size == 1) {
            FileTypes.displayName(filePaths.first())
        } else if (filePaths.size > 1) {
            context.resources.getQuantityString(R.plurals.app_files, filePaths.size, filePaths.size)
        } else {
            ""
        }

        viewState.showFileName(fileName)
    }

    fun onDeleteClicked() {
        // onStart waits for delayFlow to finish before deletion starts; onCompletion runs after
        // success, failure or cancellation.
        deleteInteractor(filePaths)
            .onStart { clickDeleteStart(); delayFlow().collect() }
            .onEach { clickDeleteResult(it) }
            .onCompletion { clickDeleteEnd() }
            .launchIn(presenterScope)
    }
}
