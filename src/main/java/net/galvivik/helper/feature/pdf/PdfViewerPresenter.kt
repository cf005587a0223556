/*
 * Works out which file the viewer should show from the launching intent and hands the corrected
 * path and its title to the view.
 */
package net.galvivik.helper.feature.pdf

import android.content.Intent
import android.net.Uri
import android.os.Build
import android.os.Parcelable
import app.pdf.PdfViewerView
import zalnovel.FileTypes
import moxy.MvpPresenter

class PdfViewerPresenter(
    val initialIntent: Intent,
) : MvpPresenter<PdfViewerView>() {

    var currentPath = ""

    override fun onFirstViewAttach() {
        // ACTION_VIEW takes the data URI's path and ACTION_SEND takes the EXTRA_STREAM URI's path.
        // Any other action reveals the share item and reads the "file_path" extra. A null path
        // skips everything below.
        val path = initialIntent.let {
            when (it.action) {
                Intent.ACTION_VIEW -> it.data?.let {
                    it.path
                }

                Intent.ACTION_SEND -> {
                    // Android 13 and later use the typed getParcelableExtra. A parcelable that is
                    // not a Uri becomes null.
                    val uri = (if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.TIRAMISU) {
                        initialIntent.getParcelableExtra(
                            Intent.EXTRA_STREAM, Parcelable::class.java
                        )
                    } else {
                        @Suppress("DEPRECATION")
                        initialIntent.getParcelableExtra<Parcelable>(Intent.EXTRA_STREAM) as? Parcelable
                    }) as? Uri
                    uri?.path
                }

                else -> {viewState.showLoading(); initialIntent.getStringExtra("file_path")}
            }
        }
        path?.let {
            // Turns content provider paths into file system paths
            val corrected = when {
                // "/document/raw:/storage/emulated/0/a.pdf" becomes "/storage/emulated/0/a.pdf";
                // only the text after the last colon survives.
                it.contains("/document/raw:") -> it.split(":").last()

                // "/external_files/a.pdf" becomes "/storage/emulated/0/a.pdf".
                it.contains("/external_files") -> it.replace("/external_files", "/storage/emulated/0")

                else -> it
            }
            viewState.showError(corrected)
            viewState.showTitle(FileTypes.fileName(corrected))
            // Stays "" when no path was found.
            currentPath = corrected
        }
    }
}
