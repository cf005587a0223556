/*
 * Builds a DocumentsPresenter from six scope dependencies passed by name. The names differ from
 * the types: ChooserInteractor goes to filesInteractor, Storage to storagePaths,
 * SortLayoutFlowHolder to resourceProvider and Analytics to itemRepository.
 */
package inject

import android.content.Context
import app.drm.Analytics
import app.downloads.filter.SortLayoutFlowHolder
import interactor.ChooserInteractor
import net.galvivik.helper.files.children.documents.DocumentsPresenter
import org.koin.core.parameter.ParametersHolder
import org.koin.core.scope.Scope
import storage.Storage
import app.viewmodel.FileListHolder

class DocumentsPresenterFactory : (Scope, ParametersHolder) -> DocumentsPresenter {
  override fun invoke(scope: Scope,
                      p: ParametersHolder): DocumentsPresenter {
    val t0 = scope.get<Context>()
    val t1 = scope.get<FileListHolder>()
    val t2 = scope.get<ChooserInteractor>()
    val t3 = scope.get<Storage>()
    val t4 = scope.get<SortLayoutFlowHolder>()
    val t5 = scope.get<Analytics>()
    return DocumentsPresenter(context = t0, fileSource = t1, filesInteractor = t2,
        storagePaths = t3, resourceProvider = t4, itemRepository = t5)
  }
}
