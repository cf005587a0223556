/*
 * Builds a VideoPresenter from nine dependencies resolved by type from the calling scope and
 * ignores parameters. It takes the same five as AudioPresenter and ImagesPresenter, plus convert,
 * dialog and advertising dependencies, all passed by name.
 */
package app.di.files

import android.content.Context
import app.ads.Advertising
import app.convert.RunningConvertUseCase
import app.convert.StartConvertUseCase
import app.drm.Analytics
import app.ui.dialog.DownloadDialogController
import app.viewmodel.FileListHolder
import fileitems.SubscribeFileItemsUseCase
import net.galvivik.helper.feature.files.children.video.VideoPresenter
import org.koin.core.parameter.ParametersHolder
import org.koin.core.scope.Scope
import app.downloads.filter.SortLayoutFlowHolder

internal class VideoPresenterDefinition : Function2<Scope, ParametersHolder, VideoPresenter> {
    override fun invoke(scope: Scope, parameters: ParametersHolder): VideoPresenter {
        val context: Context = scope.get()
        val fileListHolder: FileListHolder = scope.get()
        val repository: SortLayoutFlowHolder = scope.get()
        val useCase: SubscribeFileItemsUseCase = scope.get()
        val analytics: Analytics = scope.get()
        // RunningConvertUseCase, StartConvertUseCase, DownloadDialogController and Advertising are
        // not declared in FilesModule. Another loaded module has to supply them, or these get
        // calls fail.
        val runningConvertUseCase: RunningConvertUseCase = scope.get()
        val startConvertUseCase: StartConvertUseCase = scope.get()
        val dialogController: DownloadDialogController = scope.get()
        val advertising: Advertising = scope.get()

        // DownloadDialogController is passed as downloadDialogController and Advertising as
        // advertisement. The remaining argument names match the variables resolved above.
        return VideoPresenter(
            context = context,
            fileListHolder = fileListHolder,
            sortRepository = repository,
            subscribeFileItemsUseCase = useCase,
            analytics = analytics,
            runningConvertUseCase = runningConvertUseCase,
            startConvertUseCase = startConvertUseCase,
            downloadDialogController = dialogController,
            advertisement = advertising
        )
    }
}
