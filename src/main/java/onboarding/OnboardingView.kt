/*
 * Declares the commands an onboarding presenter sends to its screen; AddToEndSingle commands keep
 * only their latest call for replay to a reattached view.
 */
package onboarding

import android.content.Intent
import moxy.MvpView
import moxy.viewstate.strategy.alias.AddToEndSingle
import moxy.viewstate.strategy.alias.OneExecution

interface OnboardingView : MvpView {

    @AddToEndSingle
    fun showWelcome()

    @AddToEndSingle
    fun showPermissions()

    @AddToEndSingle
    fun showLoading()

    /**
     * These two commands run once and are not replayed after reattachment.
     */
    @OneExecution
    fun finishOnboarding()

    @OneExecution
    fun openIntent(intent: Intent)

    @AddToEndSingle
    fun showPage(imageRes: Int)

    @AddToEndSingle
    fun showMessage(title: String, subTitle: String, buttonText: String)

    @AddToEndSingle
    fun hideLoading()

    @AddToEndSingle
    fun showError()
}
