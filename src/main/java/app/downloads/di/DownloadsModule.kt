/*
 * Registers the download stack with Koin: the database, the Fetch client, DownloadsManager and
 * DownloadGateway as single shared instances created on first request, and the menu presenter as a
 * factory yielding a new instance per request.
 */
package app.downloads.di

import app.di.files.DownloadsMenuPresenterDefinition
import net.galvivik.helper.files.downloads.menu.DownloadsMenuPresenter
import net.galvivik.helper.lib.downloads.database.Database
import net.galvivik.helper.lib.downloads.service.DownloadGateway
import net.galvivik.helper.lib.downloads.service.DownloadsManager
import org.koin.dsl.module

val downloadsModule = module {
    // Database provider
    single<Database>(definition = DatabaseProvider.instance)
    // Downloader manager
    single<com.tonyodev.fetch2.Fetch>(definition = DownloadManagerProvider.instance)
    // Download repository
    single<DownloadsManager>(definition = DownloadRepositoryProvider())
    // Download service
    single<DownloadGateway>(definition = DownloadServiceProvider())
    // Downloads menu (pause, resume, retry, remove)
    factory<DownloadsMenuPresenter>(definition = DownloadsMenuPresenterDefinition())
}
