package app.launch

import android.content.Intent
import moxy.MvpView

/** The launcher screen's routes; LaunchViewState records them as one-shot commands. */
interface LaunchView : MvpView {
    fun openMain()
    fun openOnboarding()
    fun openBrowser(intent: Intent)
    fun exit()
}
