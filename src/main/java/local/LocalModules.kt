package local

import app.datastore.DataStoreModules
import inject.ClipboardManagerProvider
import inject.ContentResolverProvider
import inject.WifiManagerProvider
import org.koin.dsl.module
import storage.StorageModule

/** The device's local services: content resolver, clipboard, Wi-Fi, preferences and storage. */
object LocalModules {
    val module = module {
        includes(DataStoreModules.module, StorageModule)
        factory(definition = ContentResolverProvider)
        factory(definition = ClipboardManagerProvider)
        factory(definition = WifiManagerProvider)
    }
}
