/*
 * Registers the video collection dependencies into a Koin module, and each one is built by its own
 * provider or factory object.
 */
package app.video.view

import app.calnenor.GetYtCalneNorUseCase
import data.CollectionsRepository
import com.google.firebase.storage.FirebaseStorage
import net.galvivik.helper.feature.calnenor.CalneNorPresenter
import net.galvivik.helper.feature.calnenor.database.YtVideoDatabase
import org.koin.core.module.Module

internal object CalneNorModuleDefinition : (Module) -> Unit {
    override fun invoke(module: Module) {
        // video collections
        module.single<YtVideoDatabase>(definition = VideoDatabaseProvider)
        module.factory<GetYtCalneNorUseCase>(definition = VideoDaoProvider)
        module.single<FirebaseStorage>(definition = FirebaseStorageProvider)
        module.factory<CalneNorPresenter>(definition = CalneNorPresenterFactory)
        module.factory<CollectionsRepository>(definition = CalneNorRepositoryFactory)
    }
}
