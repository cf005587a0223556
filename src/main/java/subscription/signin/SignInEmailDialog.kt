/*
 * Dialog where the user enters an email to sign in, acting as the Moxy view of
 * SignInEmailPresenter. Button taps forward the filtered input to the presenter, which then drives
 * the progress bar, toasts, field clearing, the success dialog and closing through the view
 * methods.
 */
package subscription.signin

import android.app.Dialog
import android.content.DialogInterface
import android.os.Bundle
import android.view.LayoutInflater
import android.widget.TextView
import android.widget.Toast
import androidx.core.view.isVisible
import com.example.savefromNew.R
import com.google.android.material.dialog.MaterialAlertDialogBuilder
import app.ui.binding.InputBinding
import extensions.hideKeyboard
import moxy.MvpAppCompatDialogFragment
import moxy.ktx.moxyPresenter
import net.galvivik.helper.feature.subscription.presentation.auth.another.SignInEmailPresenter
import org.koin.android.ext.android.get

class SignInEmailDialog : MvpAppCompatDialogFragment(), SignInEmailView {
    /**
     * Set in onCreateDialog; every use goes through safe calls, so view commands arriving without
     * it do nothing.
     */
    private var binding: InputBinding? = null

    private val presenter: SignInEmailPresenter by moxyPresenter { get<SignInEmailPresenter>() }

    override fun onCreateDialog(savedInstanceState: Bundle?): Dialog {
        val view = LayoutInflater.from(context).inflate(R.layout.dialog_sign_in_with_email, null, false)
        binding = InputBinding.bind(view).apply {
            editText.requestFocus()
            editText.filters = arrayOf(EmailInputFilter())
        }
        // Buttons get null listeners here and real ones after show(), so a tap no longer dismisses
        // the dialog automatically and it stays open during the check.
        val dialog = MaterialAlertDialogBuilder(requireContext())
            .setTitle(getString(R.string.sign_in))
            .setView(binding?.root)
            .setPositiveButton(R.string.app_ok, null)
            .setNegativeButton(R.string.app_cancel, null)
            .show()
        dialog.getButton(DialogInterface.BUTTON_POSITIVE)?.setOnClickListener {
            // Missing text is sent as an empty string rather than null.
            presenter.clickPositiveButton(binding?.editText?.text?.toString().orEmpty())
        }
        dialog.getButton(DialogInterface.BUTTON_NEGATIVE)?.setOnClickListener {
            presenter.clickNegativeButton()
        }
        return dialog
    }

    override fun showMessage(msg: String) {
        Toast.makeText(context, msg, Toast.LENGTH_SHORT).show()
    }

    override fun setLoading(loading: Boolean) {
        binding?.progressBar?.isVisible = loading
    }

    override fun clearEmailField() {
        binding?.editText?.text?.clear()
        binding?.editText?.hideKeyboard()
    }

    override fun close() {
        binding?.editText?.hideKeyboard()
        dismiss()
    }

    override fun showSubscriptionActivated(color: Int, description: String) {
        // Returns without showing anything once the fragment has no context.
        with(context ?: return) {
            // A separate dialog, so it remains on screen after close() dismisses this one.
            val dialog = MaterialAlertDialogBuilder(this).apply {
                setView(R.layout.dialog_subscription_activated)
                setPositiveButton(R.string.paywall_i_got_it, null)
            }.show().apply {
                // The custom view exists only after show(), hence the lookup afterwards.
                findViewById<TextView>(R.id.tv_description)?.text = description
            }
            val button = dialog.getButton(DialogInterface.BUTTON_POSITIVE)
            button.setTextColor(color)
            button.setOnClickListener {
                dialog.dismiss()
            }
        }
    }
}
