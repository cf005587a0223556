package app.downloads.filter

import app.toolbar2.MediaType
import app.toolbar2.MediaType.AUDIO
import app.toolbar2.MediaType.OTHER
import app.toolbar2.MediaType.VIDEO
import app.viewmodel.FlowViewModelBase
import serialization.d0_2
import download.DownloadItem
import kotlinx.coroutines.flow.Flow
import net.galvivik.helper.lib.downloads.database.Database

class DownloadsQuery(private val database: Database) : FlowViewModelBase(1) {

    override val argStateFactory = DownloadsMapper(this)

    class DownloadsMapper(private val downloadsQuery: DownloadsQuery) : (MediaType) -> Flow<List<DownloadItem>> {

        override fun invoke(fileType: MediaType): Flow<List<DownloadItem>> {
            // There is no else branch, so a new MediaType value stops compilation here until
            // handled.
            val filter = when (fileType) {
                VIDEO -> IsVideoFilter
                AUDIO -> IsAudioFilter
                OTHER -> IsImageFilter
            }

            // MIME filtering runs before grouping, so ordering applies only to matching items.
            return d0_2.n(FilteredDownloadsFlow(downloadsQuery.database.downloadsDao().getAll(), filter))
                .run(::GroupedDownloadsFlow)
        }
    }
}
