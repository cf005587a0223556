/*
 * Koin module that makes a new SharingPresenter from four injected dependencies on each request,
 * plus ServiceFactory definitions.
 */
package sharing

import net.galvivik.helper.feature.sharing.SharingPresenter
import inject.ServiceFactory
import org.koin.core.module.Module
import org.koin.dsl.module

object SharingModule {
    val module: Module = module {
        factory { SharingPresenter(get(), get(), get(), get()) }
        factory(definition = ServiceFactory)
    }
}
