package callbacks

import com.tonyodev.fetch2.Download
import com.tonyodev.fetch2core.Func2
import net.galvivik.helper.lib.downloads.service.DownloadGateway
import net.galvivik.helper.lib.downloads.service.DownloadsManager
import status.DownloadStatus

/** After a download error: the progress notification goes and the download ends in ERROR. */
class FetchCallback(private val kind: Int, private val download: Download, private val gateway: DownloadGateway) : Func2<Download> {
    override fun call(result: Download?) {
        gateway.onStateChanged?.invoke(DownloadsManager.Action.Empty)
        gateway.sendStatus(DownloadStatus.ERROR)
    }
}
