package app.media.source

import app.download.result.DownloadResult
import kotlinx.coroutines.flow.Flow
import net.galvivik.helper.feature.update.domain.entities.UpdateData

/**
 * The update repository: decodes the update info, downloads the new APK and gives the installed
 * version code.
 */
interface MediaSourceProvider {
    fun parseUpdateData(data: String): Flow<UpdateData>
    fun startDownloading(url: String): Flow<DownloadResult>
    fun resolveDescriptor(): Flow<Int>
    fun cancelDownloading(): Flow<Unit>
}
