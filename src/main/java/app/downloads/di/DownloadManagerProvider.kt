package app.downloads.di

import android.content.Context
import com.tonyodev.fetch2.Fetch
import com.tonyodev.fetch2.FetchConfiguration
import com.tonyodev.fetch2okhttp.OkHttpDownloader
import org.koin.core.parameter.ParametersHolder
import org.koin.core.scope.Scope

internal class DownloadManagerProvider : (Scope, ParametersHolder) -> Fetch {

    override fun invoke(scope: Scope, itParam: ParametersHolder): Fetch {
        // Uses the application context because this manager is held as a singleton, beyond any
        // single screen.
        val ctx = scope.get<Context>().applicationContext
        // One download at a time, progress every second, over the app's OkHttp client when the
        // networking module registers one (OkHttpDownloader builds a default client for null).
        val configuration = FetchConfiguration.Builder(ctx)
            .setNamespace("LibGlobalFetchLib")
            .setDownloadConcurrentLimit(1)
            .setProgressReportingInterval(1000L)
            .setHttpDownloader(OkHttpDownloader(scope.getOrNull()))
            .build()
        return Fetch.getInstance(configuration)
    }

    /**
     * This is the shared instance passed to the Koin module definition.
     */
    companion object {
        val instance = DownloadManagerProvider()
    }

}
