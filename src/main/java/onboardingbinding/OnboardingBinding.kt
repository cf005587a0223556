/*
 * Holds the onboarding screen's views: the root layout, the next button, the main image, the
 * title, the subtitle and four dot indicators. Unlike ActivityUpdateBinding, it has no bind, so
 * whoever creates it supplies every view.
 */
package onboardingbinding

import android.widget.ImageView
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.viewbinding.ViewBinding
import com.google.android.material.button.MaterialButton
import com.google.android.material.textview.MaterialTextView

/** Stand-in for the class the view-binding generator makes from activity_onboarding.xml. */
class OnboardingBinding(
    private val rootView: ConstraintLayout,
    val btnNext: MaterialButton,
    val ivFirstDot: ImageView,
    val ivFourthDot: ImageView,
    val ivImage: ImageView,
    val ivSecondDot: ImageView,
    val ivThirdDot: ImageView,
    val tvSubtitle: MaterialTextView,
    val tvTitle: MaterialTextView,
) : ViewBinding {
    override fun getRoot(): ConstraintLayout = rootView
}
