package app.callbacks

import com.tonyodev.fetch2.Error
import com.tonyodev.fetch2core.Func
import net.galvivik.helper.lib.downloads.service.DownloadGateway
import status.DownloadStatus

/** The downloader refused a request: the download ends in ERROR. */
class EnqueueCallback(private val gateway: DownloadGateway, private val kind: Int) : Func<Error> {
    override fun call(result: Error) = gateway.sendStatus(DownloadStatus.ERROR)
}
