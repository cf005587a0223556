/*
 * Registers Koin factories, so each lookup builds a new presenter or use case with its constructor
 * arguments resolved by type.
 */
package delete

import net.galvivik.helper.feature.delete.DeleteFilePresenter
import org.koin.dsl.module

object DeleteModule {
val module = module {
    factory {
        DeleteFilePresenter(
            get(),
            get(),
            get(),
            get(),
        )
    }

    factory {
        DeleteFilesUseCase(
            get(),
            get(),
            get()
        )
    }
}
}
