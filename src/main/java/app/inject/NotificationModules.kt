/*
 * Declares the Koin module for notification and reminder wiring. It registers singletons for the
 * notification manager, the channel setup and a WorkManager-backed canceller, and factories for
 * the two reminder flows.
 */
package app.inject

import androidx.core.app.NotificationManagerCompat
import androidx.work.WorkManager
import org.koin.android.ext.koin.androidContext
import remind.scheduling.DeleteOldFilesRemindFlow
import remind.scheduling.NewFilesRemindFlow
import work.WorkManagerCanceller
import org.koin.core.module.Module
import org.koin.dsl.module as createModule

object NotificationModules {
    /**
     * The module is built by running NotificationModuleDefinition against the new Module.
     */
    val module: Module = createModule(moduleDeclaration = NotificationModuleDefinition)

    private object NotificationModuleDefinition : Function1<Module, Unit> {
        override fun invoke(diModule: Module) {
            diModule.single<NotificationManagerCompat>(definition = ContextDefinition)
            // Because NotificationSetup is a single, its init block creates the channels once per
            // container, when it is first resolved.
            diModule.single<NotificationSetup>(definition = NotificationDefinition())
            // The reminder work that the main screen schedules and the reminder workers cancel.
            diModule.single { WorkManagerCanceller(WorkManager.getInstance(androidContext())) }
            // Factories return a new flow on each lookup, and each flow takes one dependency
            // resolved from the container.
            diModule.factory { DeleteOldFilesRemindFlow(get()) }
            diModule.factory { NewFilesRemindFlow(get()) }
        }
    }

}
