package analytics

import app.drm.Analytics
import org.koin.dsl.module

object AnalyticsModule {
    val module = module {
        single { Analytics() }
    }
}
