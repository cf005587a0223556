/*
 * Resolves seven dependencies from the Koin scope and hands them positionally to ImagesPresenter's
 * constructor.
 */
package inject

import android.content.Context
import app.convert.RunningConvertUseCase
import app.drm.Analytics
import app.downloads.filter.DownloadsQuery
import app.downloads.filter.SortLayoutFlowHolder
import app.downloads.filter.SubscribeFileItemsWithDownloadsUseCase
import net.galvivik.helper.files.children.images.ImagesPresenter
import org.koin.core.parameter.ParametersHolder
import org.koin.core.scope.Scope
import app.viewmodel.FileListHolder

/**
 * Has the same dependency list as AudioPresenterFactory and differs only in the presenter it
 * builds.
 */
class ImagesPresenterFactory : (Scope, ParametersHolder) -> ImagesPresenter {
  override fun invoke(scope: Scope,
                      p: ParametersHolder): ImagesPresenter {
    val t0 = scope.get<Context>()
    val t1 = scope.get<FileListHolder>()
    val t2 = scope.get<SortLayoutFlowHolder>()
    val t3 = scope.get<RunningConvertUseCase>()
    val t4 = scope.get<SubscribeFileItemsWithDownloadsUseCase>()
    val t5 = scope.get<DownloadsQuery>()
    val t6 = scope.get<Analytics>()
    // The order t0 to t6 must match the constructor's parameters.
    // SubscribeFileItemsWithDownloadsUseCase and DownloadsQuery are types that
    // DownloadsRepositoryFactory and DatabaseWrapperFactory in this package can build.
    return ImagesPresenter(t0, t1, t2, t3, t4, t5, t6)
  }
}
