package app.di.files

import android.content.Context
import app.drm.Analytics
import app.viewmodel.FileListHolder
import fileitems.SubscribeFileItemsUseCase
import net.galvivik.helper.feature.files.children.audio.AudioPresenter
import org.koin.core.parameter.ParametersHolder
import org.koin.core.scope.Scope
import app.downloads.filter.SortLayoutFlowHolder

/**
 * This uses the same dependency set as ImagesPresenterDefinition. SortLayoutFlowHolder and
 * SubscribeFileItemsUseCase are factories, so this presenter gets its own instances.
 */
internal class AudioPresenterDefinition : Function2<Scope, ParametersHolder, AudioPresenter> {
    override fun invoke(scope: Scope, parameters: ParametersHolder): AudioPresenter {
        // This is an Android Context, separate from the DataStore that the use cases take.
        val context: Context = scope.get()
        val fileListHolder: FileListHolder = scope.get()
        val repository: SortLayoutFlowHolder = scope.get()
        val useCase: SubscribeFileItemsUseCase = scope.get()
        val analytics: Analytics = scope.get()

        return AudioPresenter(
            context = context,
            fileListHolder = fileListHolder,
            sortRepository = repository,
            subscribeFileItemsUseCase = useCase,
            analytics = analytics
        )
    }
}
