/*
 * Registers the conversion feature with Koin. One WorkManager serves the whole container, Koin's
 * worker factory constructs ConvertWorker, and each request for either use case gets a new
 * instance.
 */
package app.convert

import androidx.work.WorkManager
import net.galvivik.helper.lib.convert.ConvertWorker
import org.koin.androidx.workmanager.dsl.worker
import org.koin.core.module.Module
import org.koin.dsl.module

public object ConvertModuleHolder {

    public val convertModule: Module = module(moduleDeclaration = ConvertModuleDefinition)

    private object ConvertModuleDefinition : Function1<Module, Unit> {

        override fun invoke(module: Module) {
            // Declared as single, so both use cases resolve the same WorkManager and observe the
            // work the other enqueues.
            module.single<WorkManager>(definition = ContextDefinition)

            // Registering ConvertWorker through worker lets Koin build it with its Storage
            // dependency.
            module.worker<ConvertWorker>(definition = ConvertWorkerDefinition)

            module.factory<RunningConvertUseCase>(definition = WorkInfoFlowDefinition)

            module.factory<StartConvertUseCase>(definition = ConvertUseCaseDefinition)
        }
    }
}
