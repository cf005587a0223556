/*
 * Builds the NewFilesPresenter from six dependencies resolved by type from the calling scope and
 * ignores parameters. The Bundle passed as arguments also comes from the scope, so a Bundle must
 * be resolvable there.
 */
package app.di.files

import android.content.Context
import android.os.Bundle
import app.drm.Analytics
import app.ui.dialog.DownloadDialogController
import fileitems.LayoutTypeUseCase
import net.galvivik.helper.feature.files.NewFilesPresenter
import org.koin.core.parameter.ParametersHolder
import org.koin.core.scope.Scope
import app.downloads.filter.SortLayoutFlowHolder

internal class NewFilesPresenterDefinition : Function2<Scope, ParametersHolder, NewFilesPresenter> {
    override fun invoke(scope: Scope, parameters: ParametersHolder): NewFilesPresenter {
        val context: Context = scope.get()
        // The LayoutTypeUseCase held in subscribeFileItemsUseCase is built by
        // DownloadsDataSourceDefinition. It is passed as layoutRepository, not to any file-items
        // parameter.
        val subscribeFileItemsUseCase: LayoutTypeUseCase = scope.get()
        val repository: SortLayoutFlowHolder = scope.get()
        val analytics: Analytics = scope.get()
        val dialogController: DownloadDialogController = scope.get()
        val savedState: Bundle = scope.get()

        return NewFilesPresenter(
            context = context,
            layoutRepository = subscribeFileItemsUseCase,
            sortRepository = repository,
            analytics = analytics,
            selectionRepository = dialogController,
            arguments = savedState
        )
    }
}
