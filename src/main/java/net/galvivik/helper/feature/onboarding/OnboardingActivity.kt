/*
 * Runs a four-page onboarding screen as the Moxy view for OnboardingPresenter. The presenter
 * pushes text, image and dot tints through its view state, and this activity's button listener
 * either advances the presenter's pagerState or, on the last page, ends the flow. Views are found
 * by a hand-written binding delegate that throws when the layout lacks one of them. Each page
 * change first resets every dot to the disabled colour, then one show method tints that page's dot
 * in the primary colour. On finishing, the activity finishes and the intent from the presenter's
 * router is started.
 */
package net.galvivik.helper.feature.onboarding

import android.content.Intent
import android.os.Bundle
import android.view.View
import android.widget.ImageView
import androidx.activity.ComponentActivity
import androidx.annotation.DrawableRes
import androidx.constraintlayout.widget.ConstraintLayout
import by.kirich1409.viewbindingdelegate.viewBinding
import com.example.savefromNew.R
import com.google.android.material.button.MaterialButton
import com.google.android.material.textview.MaterialTextView
import extensions.tintWithRealColor
import moxy.MvpAppCompatActivity
import moxy.ktx.moxyPresenter
import onboarding.OnboardingView
import onboardingbinding.OnboardingBinding
import org.koin.android.ext.android.get
import androidx.viewbinding.ViewBindings
import by.kirich1409.viewbindingdelegate.internal.findRootView

class OnboardingActivity : MvpAppCompatActivity(R.layout.activity_onboarding), OnboardingView {

    // Binds the layout's views, failing on the first required one that is missing
    val binding by viewBinding { activity: ComponentActivity ->
        val view = findRootView(activity)
        // missingId is updated before each lookup, so the exception below names the first view
        // that was not found. For example, if btn_next exists but iv_first_dot does not, the
        // message names iv_first_dot. Each nullable cast still throws ClassCastException if a view
        // with that id has another type.
        var missingId = R.id.btn_next
        val btnNext = ViewBindings.findChildViewById<View>(view, R.id.btn_next) as MaterialButton?
        if (btnNext != null) {
            missingId = R.id.iv_first_dot
            val ivFirstDot = ViewBindings.findChildViewById<View>(view, R.id.iv_first_dot) as ImageView?
            if (ivFirstDot != null) {
                missingId = R.id.iv_fourth_dot
                val ivFourthDot = ViewBindings.findChildViewById<View>(view, R.id.iv_fourth_dot) as ImageView?
                if (ivFourthDot != null) {
                    missingId = R.id.iv_image
                    val ivImage = ViewBindings.findChildViewById<View>(view, R.id.iv_image) as ImageView?
                    if (ivImage != null) {
                        missingId = R.id.iv_second_dot
                        val ivSecondDot = ViewBindings.findChildViewById<View>(view, R.id.iv_second_dot) as ImageView?
                        if (ivSecondDot != null) {
                            missingId = R.id.iv_third_dot
                            val ivThirdDot = ViewBindings.findChildViewById<View>(view, R.id.iv_third_dot) as ImageView?
                            if (ivThirdDot != null) {
                                missingId = R.id.tv_subtitle
                                val tvSubtitle = ViewBindings.findChildViewById<View>(view, R.id.tv_subtitle) as MaterialTextView?
                                if (tvSubtitle != null) {
                                    missingId = R.id.tv_title
                                    val tvTitle = ViewBindings.findChildViewById<View>(view, R.id.tv_title) as MaterialTextView?
                                    if (tvTitle != null) {
                                        // The root view is cast to ConstraintLayout, so the
                                        // layout's root must be one.
                                        return@viewBinding OnboardingBinding(
                                            view as ConstraintLayout, btnNext, ivFirstDot, ivFourthDot,
                                            ivImage, ivSecondDot, ivThirdDot, tvSubtitle, tvTitle
                                        )
                                    }
                                }
                            }
                        }
                    }
                }
            }
        }
        val resourceName = view.resources.getResourceName(missingId)
        throw NullPointerException("Missing required view with ID: " + resourceName)
    }
    /**
     * Moxy's delegate creates the presenter once, resolved from Koin, and keeps it when the
     * activity is recreated.
     */
    val presenter by moxyPresenter { get<OnboardingPresenter>() }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        binding.btnNext.setOnClickListener {
            // On the last page the finish is tracked, onboarding ends and the router's intent is
            // opened. On any other page the index moves forward by one, capped at the last page.
            with(presenter) {
                // With four pages lastIndex is 3. From index 2 a click moves to 3 and shows the
                // last page's button text, and the next click takes this branch.
                if (pagerState.currentIndex == pagerState.pages.lastIndex) {
                    analytics.logEvent("onboarding_finish", emptyMap())
                    viewState.finishOnboarding()
                    viewState.openIntent(router.getIntent())
                } else {
                    // The cap keeps currentIndex inside pages, since showCurrentPage indexes pages
                    // with it directly.
                    pagerState.currentIndex = (pagerState.currentIndex + 1).coerceAtMost(pagerState.pages.lastIndex)
                    showCurrentPage()
                }
            }
        }
    }

    override fun showMessage(title: String, subTitle: String, buttonText: String) {
        binding.tvTitle.text = title
        binding.tvSubtitle.text = subTitle
        binding.btnNext.text = buttonText
    }

    override fun showPage(@DrawableRes imageRes: Int) {
        binding.ivImage.setImageResource(imageRes)
    }

    override fun showWelcome() {
        // Resets all four dots to the disabled colour. showCurrentPage calls this before tinting a
        // single dot, so only the current page's dot stays highlighted.
        tintWithRealColor(R.color.controls_disabled, binding.ivFirstDot)
        tintWithRealColor(R.color.controls_disabled, binding.ivSecondDot)
        tintWithRealColor(R.color.controls_disabled, binding.ivThirdDot)
        tintWithRealColor(R.color.controls_disabled, binding.ivFourthDot)
    }

    override fun showError() {
        // Tints the first dot; showPermissions, showLoading and hideLoading likewise tint the
        // second, third and fourth, for pages 1 to 4.
        tintWithRealColor(R.color.primary, binding.ivFirstDot)
    }

    override fun showPermissions() {
        tintWithRealColor(R.color.primary, binding.ivSecondDot)
    }

    override fun showLoading() {
        tintWithRealColor(R.color.primary, binding.ivThirdDot)
    }

    override fun hideLoading() {
        tintWithRealColor(R.color.primary, binding.ivFourthDot)
    }

    override fun finishOnboarding() {
        finish()
    }

    override fun openIntent(intent: Intent) {
        startActivity(intent)
    }
}
