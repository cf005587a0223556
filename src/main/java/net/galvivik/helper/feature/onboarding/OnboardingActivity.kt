package net.galvivik.helper.feature.onboarding

import android.content.Intent
import android.os.Bundle
import android.widget.ImageView
import androidx.activity.ComponentActivity
import androidx.annotation.DrawableRes
import androidx.constraintlayout.widget.ConstraintLayout
import app.ui.click.ClickRouter
import by.kirich1409.viewbindingdelegate.viewBinding
import com.example.savefromNew.R
import com.google.android.material.button.MaterialButton
import com.google.android.material.textview.MaterialTextView
import zalnovel.ViewTints
import moxy.MvpAppCompatActivity
import moxy.ktx.moxyPresenter
import onboarding.OnboardingView
import onboardingbinding.OnboardingBinding
import org.koin.android.ext.android.get
import rootview.ActivityBinding
import viewlookup.ViewFinder

class OnboardingActivity : MvpAppCompatActivity(R.layout.activity_onboarding), OnboardingView {

    // Binds the layout's views, failing on the first required one that is missing
    val binding by viewBinding { activity: ComponentActivity ->
        val view = ActivityBinding.findRootView(activity)
        var missingId = R.id.btn_next
        val btnNext = ViewFinder.findView(R.id.btn_next, view) as MaterialButton?
        if (btnNext != null) {
            missingId = R.id.iv_first_dot
            val ivFirstDot = ViewFinder.findView(R.id.iv_first_dot, view) as ImageView?
            if (ivFirstDot != null) {
                missingId = R.id.iv_fourth_dot
                val ivFourthDot = ViewFinder.findView(R.id.iv_fourth_dot, view) as ImageView?
                if (ivFourthDot != null) {
                    missingId = R.id.iv_image
                    val ivImage = ViewFinder.findView(R.id.iv_image, view) as ImageView?
                    if (ivImage != null) {
                        missingId = R.id.iv_second_dot
                        val ivSecondDot = ViewFinder.findView(R.id.iv_second_dot, view) as ImageView?
                        if (ivSecondDot != null) {
                            missingId = R.id.iv_third_dot
                            val ivThirdDot = ViewFinder.findView(R.id.iv_third_dot, view) as ImageView?
                            if (ivThirdDot != null) {
                                missingId = R.id.tv_subtitle
                                val tvSubtitle = ViewFinder.findView(R.id.tv_subtitle, view) as MaterialTextView?
                                if (tvSubtitle != null) {
                                    missingId = R.id.tv_title
                                    val tvTitle = ViewFinder.findView(R.id.tv_title, view) as MaterialTextView?
                                    if (tvTitle != null) {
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
    val presenter by moxyPresenter { get<OnboardingPresenter>() }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        binding.btnNext.setOnClickListener(ClickRouter(this, 23))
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
        ViewTints.setTint(R.color.controls_disabled, binding.ivFirstDot)
        ViewTints.setTint(R.color.controls_disabled, binding.ivSecondDot)
        ViewTints.setTint(R.color.controls_disabled, binding.ivThirdDot)
        ViewTints.setTint(R.color.controls_disabled, binding.ivFourthDot)
    }

    override fun showError() {
        ViewTints.setTint(R.color.primary, binding.ivFirstDot)
    }

    override fun showPermissions() {
        ViewTints.setTint(R.color.primary, binding.ivSecondDot)
    }

    override fun showLoading() {
        ViewTints.setTint(R.color.primary, binding.ivThirdDot)
    }

    override fun hideLoading() {
        ViewTints.setTint(R.color.primary, binding.ivFourthDot)
    }

    override fun finishOnboarding() {
        finish()
    }

    override fun openIntent(intent: Intent) {
        startActivity(intent)
    }
}
