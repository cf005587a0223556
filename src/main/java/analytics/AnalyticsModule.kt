package analytics

import app.drm.Analytics
import org.koin.dsl.module

/** The analytics providers: events go to the local log. */
object AnalyticsModule {
    val module = module {
        single<List<Analytics.Provider>> { listOf(Analytics.LogProvider()) }
    }
}
