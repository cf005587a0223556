/*
 * Koin factory: each lookup builds a new RenameFilePresenter from four resolved dependencies.
 */
package app.rename

import net.galvivik.helper.feature.rename.RenameFilePresenter
import org.koin.dsl.module

object RenameModule {

    val module = module {
        factory {
            RenameFilePresenter(get(), get(), get(), get())
        }
    }
}
