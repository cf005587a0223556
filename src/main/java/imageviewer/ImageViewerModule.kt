/*
 * Koin module that registers the image viewer presenter and DownloadsRepository as factories, so
 * each injection builds a new instance from a FileListHolder, Bundle or Database resolvable in the
 * graph.
 */
package imageviewer

import android.os.Bundle
import app.viewmodel.FileListHolder
import net.galvivik.helper.feature.imageviewer.ImageViewerPresenter
import net.galvivik.helper.lib.downloads.database.Database
import org.koin.core.module.Module
import org.koin.dsl.module
import repository.DownloadsRepository

object ImageViewerModule {

    val module: Module = module {
        factory {
            ImageViewerPresenter(get<FileListHolder>(), get<Bundle>())
        }
        factory {
            DownloadsRepository(get<Database>())
        }
    }
}
