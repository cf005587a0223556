/*
 * A Moxy dialog offers three choices: sign in, disable ads, or continue with ads. Each button
 * forwards its click to a presenter obtained from Koin, and the presenter answers through the
 * DisableAdsView callbacks. Those callbacks open the prices dialog or the sign-in bottom sheet on
 * the parent fragment manager, or dismiss this dialog. The layout is inflated in onCreateView and
 * bound lazily from that view, so binding is usable only from onViewCreated on.
 */
package disableads.ui

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import app.paywall.PricesDialogFragment
import app.subscription.signin.SignInBottomSheet
import by.kirich1409.viewbindingdelegate.viewBinding
import com.example.savefromNew.R
import moxy.MvpAppCompatDialogFragment
import moxy.ktx.moxyPresenter
import org.koin.android.ext.android.get
import net.galvivik.helper.feature.subscription.enable.databinding.DialogDisableAdsBinding
import net.galvivik.helper.feature.subscription.presentation.disableads.DisableAdsPresenter

class DisableAdsDialog : MvpAppCompatDialogFragment(), DisableAdsView {

    private val binding by viewBinding(DialogDisableAdsBinding::bind)

    /**
     * Koin builds the presenter inside moxyPresenter, so Moxy keeps one instance for this dialog
     * across view recreation.
     */
    private val presenter by moxyPresenter {
        get<DisableAdsPresenter>()
    }

    override fun getTheme() = R.style.TransparentDialog

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?,
    ) = inflater.inflate(R.layout.dialog_disable_ads, container, false)

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        with(binding) {
            btnSignIn.setOnClickListener { presenter.signInClick() }
            btnDisableAds.setOnClickListener { presenter.disableAdsClick() }
            btnContinueWithAds.setOnClickListener { presenter.continueWithAdsClick() }
        }
    }

    override fun showPrices(redirectFrom: String) {
        // Shown on the parent fragment manager rather than this dialog's child manager.
        PricesDialogFragment.newInstance(redirectFrom).show(parentFragmentManager, null)
    }

    override fun close() {
        dismiss()
    }

    /**
     * Despite the method name, this opens the sign-in bottom sheet.
     */
    override fun showThanksDialog() {
        SignInBottomSheet().show(parentFragmentManager, null)
    }
}
