package net.galvivik.helper.splash

import android.content.Intent
import android.os.Bundle
import app.launch.LaunchView
import moxy.MvpAppCompatActivity
import moxy.ktx.moxyPresenter
import net.galvivik.helper.feature.onboarding.OnboardingActivity
import org.koin.android.ext.android.get
import org.koin.core.parameter.parametersOf

/** The launcher: SplashPresenter picks onboarding, the browser with a shared link, or the main screen. */
class SplashActivity : MvpAppCompatActivity(), LaunchView {
    private val presenter by moxyPresenter { get<SplashPresenter> { parametersOf(intent.extras ?: Bundle()) } }

    override fun openMain() {
        // Push deep links (IntentFactory.deepLinkIntent) hand their extras on to the main screen.
        startActivity(Intent().setClassName(this, MAIN_ACTIVITY).putExtras(intent.extras ?: Bundle()))
    }

    override fun openOnboarding() {
        startActivity(Intent(this, OnboardingActivity::class.java))
    }

    override fun openBrowser(intent: Intent) {
        startActivity(intent.setClassName(this, MAIN_ACTIVITY))
    }

    override fun exit() {
        finish()
    }

    private companion object {
        // By name: MainActivity is not in the build yet (compile-excludes.txt).
        const val MAIN_ACTIVITY = "net.galvivik.helper.main.MainActivity"
    }
}
