/*
 * Download states: idle, stopped, integer progress, or complete carrying a Uri.
 */
package app.download.result

import android.net.Uri

sealed class DownloadResult {
    object Idle : DownloadResult()
    data class Progress(val progress: Int) : DownloadResult()
    object Stopped : DownloadResult()
    data class Complete(val uri: Uri) : DownloadResult()
}
