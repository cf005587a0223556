package net.galvivik.helper.splash

import android.content.Intent
import android.os.Bundle
import app.badges.FirstLaunchFlow
import app.drm.Analytics
import app.launch.LaunchView
import feature.GetAndSaveFeaturesUseCase
import kotlinx.coroutines.flow.catch
import kotlinx.coroutines.flow.collect
import kotlinx.coroutines.flow.first
import kotlinx.coroutines.launch
import moxy.MvpPresenter
import moxy.presenterScope

/**
 * Fetches the feature flags, then routes: onboarding on the first launch, else the browser with a
 * shared link (the launch extras hold EXTRA_TEXT), else the main screen with the launch extras.
 */
class SplashPresenter(
    private val getAndSaveFeaturesUseCase: GetAndSaveFeaturesUseCase,
    private val firstLaunchFlow: FirstLaunchFlow,
    private val analytics: Analytics,
    private val bundle: Bundle,
) : MvpPresenter<LaunchView>() {

    override fun onFirstViewAttach() {
        presenterScope.launch {
            // Without the remote config the flags saved last time stay in force.
            getAndSaveFeaturesUseCase().catch { }.collect()
            when {
                firstLaunchFlow().first() -> viewState.openOnboarding()
                bundle.getString(Intent.EXTRA_TEXT) != null ->
                    viewState.openBrowser(Intent(Intent.ACTION_SEND).setType("text/plain").putExtras(bundle))
                else -> viewState.openMain()
            }
            viewState.exit()
        }
    }
}
