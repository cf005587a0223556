package drm

import app.drm.Analytics
import org.koin.dsl.module

/** The app.drm facade: Analytics over the providers that AnalyticsModule gives. */
object DrmModule {
    val module = module {
        single { Analytics(get()) }
    }
}
