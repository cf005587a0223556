/*
 * Koin module that builds a new OnboardingPresenter on each request, resolving its context,
 * analytics and intent provider from the container.
 */
package onboarding

import android.content.Context
import app.drm.Analytics
import net.galvivik.helper.feature.onboarding.OnboardingPresenter
import org.koin.core.module.Module
import org.koin.dsl.module

internal val module: Module = module {
    factory {
        OnboardingPresenter(
            get<Context>(),
            get<Analytics>(),
            get<OnboardingIntentProvider>(),
        )
    }
}
