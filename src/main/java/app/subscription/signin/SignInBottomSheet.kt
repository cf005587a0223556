/*
 * Bottom sheet view for sign-in, driven by a SignInPresenter that moxy obtains from Koin. Button
 * clicks go to the presenter, which answers with view commands. Google sign-in runs through an
 * activity-result launcher whose result data returns to the presenter.
 */
package app.subscription.signin

import android.content.DialogInterface
import android.content.Intent
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import android.widget.Toast
import androidx.activity.result.contract.ActivityResultContracts
import androidx.annotation.ColorInt
import androidx.core.view.isVisible
import androidx.fragment.app.Fragment
import subscription.signin.SignInEmailDialog
import by.kirich1409.viewbindingdelegate.viewBinding
import com.example.savefromNew.R
import com.google.android.material.dialog.MaterialAlertDialogBuilder
import moxy.MvpBottomSheetDialogFragment
import moxy.ktx.moxyPresenter
import net.galvivik.helper.feature.subscription.enable.databinding.DialogSignInBinding
import net.galvivik.helper.feature.subscription.presentation.auth.google.SignInPresenter
import org.koin.android.ext.android.getKoin

class SignInBottomSheet : MvpBottomSheetDialogFragment(), SignInView {

    /**
     * The binding binds the already inflated root view, so use it only while the view exists.
     */
    val binding by viewBinding(ViewBindingFactory())

    val presenter by moxyPresenter { getKoin().get<SignInPresenter>() }

    /**
     * Registered as a field initializer because result launchers must be registered before the
     * fragment is created. The result data, which may be null, goes back to the presenter.
     */
    private val signInLauncher = registerForActivityResult(
        ActivityResultContracts.StartActivityForResult()
    ) {
        presenter.onActivityResult(it.data)
    }

    override fun launchSignIn(signInIntent: Intent) {
        signInLauncher.launch(signInIntent)
    }

    override fun getTheme() = R.style.AppBottomSheetTransparentDialogTheme

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ) = inflater.inflate(R.layout.dialog_sign_in, container, false).also {
        // Back presses and outside touches cannot dismiss the sheet; it closes through
        // closeDialog.
        isCancelable = false
    }

    override fun onViewCreated(
        view: View,
        savedInstanceState: Bundle?
    ) {
        super.onViewCreated(view, savedInstanceState)
        binding.run {
            btnSignIn.setOnClickListener { presenter.onSignInClicked() }
            btnSignInWithEmail.setOnClickListener { showInfoDialog() }
            btnCancel.setOnClickListener { closeDialog() }
        }
    }

    override fun showMessage(msg: String) { Toast.makeText(context, msg, Toast.LENGTH_SHORT).show() }

    /**
     * Shown on the parent's fragment manager, so it is not a child of this sheet and is not
     * removed with it.
     */
    override fun showInfoDialog() = SignInEmailDialog().show(parentFragmentManager, null)

    override fun closeDialog() = dismiss()

    override fun showLoading(visible: Boolean) {
        binding.run {
            vLoadingBg.isVisible = visible
            pbLoading.isVisible = visible
        }
    }

    /**
     * Nothing is shown when no context is attached. The text view and button are looked up only
     * after show, because the dialog's views exist only then.
     */
    override fun showSubscriptionActivated(@ColorInt buttonTextColor: Int, message: String) {
        context?.let { MaterialAlertDialogBuilder(it) }
            ?.setView(R.layout.dialog_subscription_activated)
            ?.setPositiveButton(R.string.paywall_i_got_it, null)
            ?.show()
            ?.also { dialog ->
                dialog
                    .findViewById<TextView>(R.id.tv_description)
                    ?.text = message
                // setPositiveButton only creates the button; its color and click handling are set
                // here.
                dialog
                    .getButton(DialogInterface.BUTTON_POSITIVE)
                    .apply {
                        setTextColor(buttonTextColor)
                        setOnClickListener { dialog.dismiss() }
                    }
            }
    }

    class ViewBindingFactory : (Fragment) -> DialogSignInBinding {
        /**
         * Binds the existing root view instead of inflating; requireView throws if called before
         * onCreateView has returned.
         */
        override fun invoke(fragment: Fragment) = DialogSignInBinding.bind(fragment.requireView())
    }
}
