/*
 * Builds a DownloadsPresenter from six dependencies resolved by type from the calling scope and
 * ignores parameters. It passes them as named arguments, so the order they are resolved in need
 * not match the constructor's order.
 */
package app.di.files

import android.content.Context
import app.drm.Analytics
import app.viewmodel.FileListHolder
import fileitems.SubscribeFileItemsUseCase
import net.galvivik.helper.feature.files.children.downloads.DownloadsPresenter
import org.koin.core.parameter.ParametersHolder
import org.koin.core.scope.Scope
import app.downloads.filter.SortLayoutFlowHolder
import app.files.downloads2.DownloadsFlowProvider

internal class DownloadsPresenterDefinition : Function2<Scope, ParametersHolder, DownloadsPresenter> {
    override fun invoke(scope: Scope, parameters: ParametersHolder): DownloadsPresenter {
        val context: Context = scope.get()
        val fileListHolder: FileListHolder = scope.get()
        val useCase: SubscribeFileItemsUseCase = scope.get()
        // DownloadsFlowProvider is a factory in FilesModule, so this call goes through
        // DatabaseStorageDefinition and wraps the scope's Database in a new provider for this
        // presenter alone.
        val downloadsFlowProvider: DownloadsFlowProvider = scope.get()
        // SortLayoutFlowHolder is passed as the repository argument, while sibling presenters name it
        // sortRepository.
        val repository: SortLayoutFlowHolder = scope.get()
        val analytics: Analytics = scope.get()

        return DownloadsPresenter(
            context = context,
            fileListHolder = fileListHolder,
            subscribeFileItemsUseCase = useCase,
            downloadsFlowProvider = downloadsFlowProvider,
            repository = repository,
            analytics = analytics
        )
    }
}
