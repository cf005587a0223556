/*
 * Builds a FilesDownloadsPresenter the way DocumentsPresenterFactory builds its presenter, but
 * with FilesInteractor instead of ChooserInteractor. SortLayoutFlowHolder goes to resourceProvider
 * and Analytics to itemRepository.
 */
package inject

import android.content.Context
import app.drm.Analytics
import app.downloads.filter.SortLayoutFlowHolder
import interactor.FilesInteractor
import net.galvivik.helper.files.children.downloads.FilesDownloadsPresenter
import org.koin.core.parameter.ParametersHolder
import org.koin.core.scope.Scope
import storage.Storage
import app.viewmodel.FileListHolder

class FilesDownloadsPresenterFactory :
  (Scope, ParametersHolder) -> FilesDownloadsPresenter {
  override fun invoke(scope: Scope,
                      p: ParametersHolder): FilesDownloadsPresenter {
    val t0 = scope.get<Context>()
    val t1 = scope.get<FileListHolder>()
    val t2 = scope.get<FilesInteractor>()
    val t3 = scope.get<Storage>()
    val t4 = scope.get<SortLayoutFlowHolder>()
    val t5 = scope.get<Analytics>()
    return FilesDownloadsPresenter(context = t0, fileSource = t1, filesInteractor =
        t2, storagePaths = t3, resourceProvider = t4, itemRepository = t5)
  }
}
