package app.viewmodel

import org.koin.core.module.Module

/**
 * Модуль Koin: FileListHolder как single.
 */
object ServiceModule {

    val module: Module = org.koin.dsl.module {
        // single makes Koin share one FileListHolder across all injections.
        single { FileListHolder() }
    }
}
