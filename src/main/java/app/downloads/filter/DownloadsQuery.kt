/*
 * Turns a MediaType argument into a flow of downloads. The DAO's full list is filtered by MIME
 * type, repeats of an equal list are dropped, and then the items are regrouped by status.
 * DownloadsMapper is the factory the base view model uses to build that flow from the argument.
 */
package app.downloads.filter

import app.toolbar2.MediaType
import app.toolbar2.MediaType.AUDIO
import app.toolbar2.MediaType.IMAGE
import app.toolbar2.MediaType.VIDEO
import app.viewmodel.FlowViewModelBase
import download.DownloadItem
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.distinctUntilChanged
import net.galvivik.helper.lib.downloads.database.Database

class DownloadsQuery(private val database: Database) : FlowViewModelBase<MediaType, List<DownloadItem>>(1) {

    override val argStateFactory = DownloadsMapper(this)

    class DownloadsMapper(private val downloadsQuery: DownloadsQuery) : (MediaType) -> Flow<List<DownloadItem>> {

        override fun invoke(fileType: MediaType): Flow<List<DownloadItem>> {
            val filter = when (fileType) {
                VIDEO -> IsVideoFilter
                AUDIO -> IsAudioFilter
                IMAGE -> IsImageFilter
            }

            // Equal filtered lists stop here, before they are regrouped.
            return FilteredDownloadsFlow(downloadsQuery.database.downloadDao().getAll(), filter).distinctUntilChanged()
                .run(::GroupedDownloadsFlow)
        }
    }
}
