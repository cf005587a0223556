/*
 * Registers a single shared DownloadStorage as Storage, with Koin supplying its dependencies.
 */
package storage

import org.koin.dsl.module

val StorageModule = module {
    single<Storage> {
        DownloadStorage(
                context = get(),
                contentResolver = get(),
                preferences = get(),
        )
    }
}
