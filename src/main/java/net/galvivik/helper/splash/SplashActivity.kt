package net.galvivik.helper.splash

import android.content.Intent
import android.os.Bundle
import app.launch.LaunchView
import moxy.MvpAppCompatActivity
import moxy.ktx.moxyPresenter
import net.galvivik.helper.feature.onboarding.OnboardingActivity
import net.galvivik.helper.main.MainActivity
import org.koin.android.ext.android.get
import org.koin.core.parameter.parametersOf

/** The launcher: SplashPresenter picks onboarding, the browser with a shared link, or the main screen. */
class SplashActivity : MvpAppCompatActivity(), LaunchView {
    private val presenter by moxyPresenter { get<SplashPresenter> { parametersOf(intent.extras ?: Bundle()) } }

    override fun openMain() {
        // Push deep links (IntentFactory.deepLinkIntent) hand their extras on to the main screen.
        startActivity(Intent(this, MainActivity::class.java).putExtras(intent.extras ?: Bundle()))
    }

    override fun openOnboarding() {
        startActivity(Intent(this, OnboardingActivity::class.java))
    }

    override fun openBrowser(intent: Intent) {
        startActivity(intent.setClass(this, MainActivity::class.java))
    }

    override fun exit() {
        finish()
    }
}
