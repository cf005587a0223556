/*
 * Builds an ImagesPresenter from five dependencies resolved by type from the calling scope and
 * ignores parameters. It passes them by name, so resolution order doesn't matter.
 */
package app.di.files

import android.content.Context
import app.drm.Analytics
import app.viewmodel.FileListHolder
import fileitems.SubscribeFileItemsUseCase
import net.galvivik.helper.feature.files.children.images.ImagesPresenter
import org.koin.core.parameter.ParametersHolder
import org.koin.core.scope.Scope
import app.downloads.filter.SortLayoutFlowHolder

/**
 * A fresh SortLayoutFlowHolder and SubscribeFileItemsUseCase is resolved here, because FilesModule
 * registers both as factories.
 */
internal class ImagesPresenterDefinition : Function2<Scope, ParametersHolder, ImagesPresenter> {
    override fun invoke(scope: Scope, parameters: ParametersHolder): ImagesPresenter {
        val context: Context = scope.get()
        val fileListHolder: FileListHolder = scope.get()
        // Resolving SortLayoutFlowHolder runs FilesRepositoryDefinition, which in turn builds a
        // new DownloadsViewModel. SubscribeFileItemsUseCase on the next line runs
        // FilesDataSourceDefinition over Database, DataStore, Storage and ContentResolver.
        val repository: SortLayoutFlowHolder = scope.get()
        val useCase: SubscribeFileItemsUseCase = scope.get()
        val analytics: Analytics = scope.get()

        return ImagesPresenter(
            context = context,
            fileListHolder = fileListHolder,
            sortRepository = repository,
            subscribeFileItemsUseCase = useCase,
            analytics = analytics
        )
    }
}
