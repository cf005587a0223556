/*
 * Builds DialogTooltipBinding from the fragment's inflated view. It checks that both required
 * child views exist and throws naming the first one missing.
 */
package app.player2

import android.view.View
import android.widget.ImageView
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.fragment.app.Fragment
import com.example.savefromNew.R
import net.galvivik.helper.feature.tooltips.databinding.DialogTooltipBinding
import androidx.viewbinding.ViewBindings

internal object ViewBindingFactory : (Fragment) -> DialogTooltipBinding {

    override operator fun invoke(fragment: Fragment): DialogTooltipBinding {
        // requireView throws if called before onCreateView returns a view or after that view is
        // destroyed.
        val rootView = fragment.requireView()
        // id tracks the lookup in progress, so the exception names the view that was not found.
        var id = R.id.cl_player_tooltip
        val playerContainer = ViewBindings.findChildViewById<ConstraintLayout>(rootView, R.id.cl_player_tooltip)
        if (playerContainer != null) {
            id = R.id.iv_onboarding_player_touch
            val ivOnboardingPlayerTouch = ViewBindings.findChildViewById<ImageView>(rootView, R.id.iv_onboarding_player_touch)
            if (ivOnboardingPlayerTouch != null) {
                // The touch image is only checked for presence. The binding keeps the root, which
                // must be a ConstraintLayout or the cast throws, and the player container.
                return DialogTooltipBinding(rootView as ConstraintLayout, playerContainer)
            }
        }
        val missingId = rootView.resources.getResourceName(id)
        throw NullPointerException("Missing required view with ID: " + missingId)
    }
}
