/*
 * Lists the files whose paths come in the arguments and passes them on for sharing. The items to
 * share are built once, at construction: paths become files, any that DirectoryFilter matches are
 * dropped, and the rest are mapped with this presenter. The list and the count shown on first
 * attach use every path, so they can include entries that are not shared.
 */
package net.galvivik.helper.feature.sharing

import app.drm.Analytics
import android.content.Context
import android.os.Bundle
import com.example.savefromNew.R
import app.viewmodel.AppConfig
import java.io.File
import moxy.MvpPresenter
import sharing.DirectoryFilter
import sharing.FileItemMapper
import sharing.SharingFileViewObject
import sharing.SharingView
import sharing.StringToFileMapper

class SharingPresenter(
    val context: Context,
    private val analytics: Analytics,
    val cache: AppConfig,
    arguments: Bundle
) : MvpPresenter<SharingView>() {
    private val paths = arguments.getStringArrayList("argument_paths")?: listOf()
    private val requestKey = arguments.getString("argument_request_key", "")

    private val uris = paths.asSequence()
        .map(StringToFileMapper)
        .filterNot(DirectoryFilter)
        .map(FileItemMapper(this))
        .toList()

    override fun onFirstViewAttach() {
        viewState.setupList()

        val files = paths.map {
            val name = File(it).name
            val ext = File(it).extension
            val size = File(it).length()

            SharingFileViewObject(name, it, ext, size)
        }
        viewState.showItems(files)

        // The count comes from the paths; three paths pick the plural form for 3 and put 3 into
        // it.
        val quantString = context.resources.getQuantityString(R.plurals.app_files, paths.size , paths.size)
        viewState.showFilesAmount(quantString)
    }

    fun shareFiles() = viewState.shareFiles(requestKey, uris)

    fun closeDialog() = viewState.closeDialog()
}
