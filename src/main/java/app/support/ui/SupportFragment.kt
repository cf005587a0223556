/*
 * Support screen that forwards toolbar back, mail and copy clicks to a Moxy presenter obtained
 * from Koin. It carries out the presenter's SupportView commands: launching an intent, showing a
 * snackbar with a custom copy layout, hiding the purchase description and leaving the screen.
 */
package app.support.ui

import android.content.ActivityNotFoundException
import android.content.Intent
import android.os.Build
import android.os.Bundle
import android.view.View
import android.widget.Toast
import androidx.core.view.isVisible
import app.fragment.ResultBackHandlerFragment
import by.kirich1409.viewbindingdelegate.viewBinding
import org.koin.android.ext.android.get
import com.example.savefromNew.R
import com.google.android.material.snackbar.Snackbar
import androidx.core.view.ViewCompat
import androidx.core.view.WindowInsetsCompat
import moxy.ktx.moxyPresenter
import net.galvivik.helper.browser.settings.support.SupportPresenter
import net.galvivik.helper.databinding.FragmentSupportBinding

class SupportFragment : ResultBackHandlerFragment(R.layout.fragment_support), SupportView {

    private val binding by viewBinding(FragmentSupportBinding::bind)
    /**
     * moxyPresenter owns the instance; the presenter itself comes from Koin through get.
     */
    private val presenter by moxyPresenter {
        get<SupportPresenter>()
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        binding.toolbar.setNavigationOnClickListener { presenter.onBackClick() }
        binding.tvMail.setOnClickListener { presenter.onMailClick() }
        binding.ivCopy.setOnClickListener { presenter.onCopyClick() }
    }

    override fun openIntent(intent: Intent) {
        // If no activity can handle the intent, a short toast is shown instead of letting the
        // exception escape.
        try {
            startActivity(intent)
        } catch (e: ActivityNotFoundException) {
            Toast.makeText(context, R.string.settings_app_not_found, Toast.LENGTH_SHORT).show()
        }
    }

    override fun showCopySnackbar() {
        // The snackbar is anchored on the window's root view, not on the fragment's own view.
        val rootView = requireView().rootView
        // Empty snackbar with a transparent background that only hosts the custom copy layout
        Snackbar.make(rootView, "", Snackbar.LENGTH_SHORT).apply {
            (view as Snackbar.SnackbarLayout).run {
                setBackgroundResource(android.R.color.transparent)
                // This inset padding is applied only on API 29 and lower.
                if (Build.VERSION.SDK_INT <= 29) {
                    ViewCompat.setOnApplyWindowInsetsListener(rootView) { _, insets ->
                        // Pads only the bottom, by the navigation bar height; the insets pass on
                        // unchanged.
                        setPadding(0, 0, 0, insets.getInsets(WindowInsetsCompat.Type.navigationBars()).bottom)
                        insets
                    }
                }
                // The layout is inflated without attaching and then added explicitly, so it takes
                // layout params from the snackbar layout and is added only once.
                val customSnackbarView = layoutInflater.inflate(R.layout.snackbar_copy, this, false)
                addView(customSnackbarView)
            }
        }.show()
    }

    override fun hidePurchaseDescription() {
        binding.clPurchaseDescription.isVisible = false
    }

    override fun close() {
        // Leaves the screen by popping the parent fragment manager's back stack; the pop runs
        // asynchronously.
        parentFragmentManager.popBackStack()
    }

}
