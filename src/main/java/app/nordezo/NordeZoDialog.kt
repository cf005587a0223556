/*
 * Shows an entrance offer dialog with a discount button and a dismiss label, driven by a Moxy
 * presenter. The button asks the view state to open the prices dialog, and the label asks it to
 * close. Every dismissal then goes through onOfferClosed, which posts NordeZoClosedEvent on the
 * activity-scoped MainViewModel.
 */
package app.nordezo

import android.content.DialogInterface
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.LinearLayout
import android.widget.TextView
import androidx.fragment.app.Fragment
import androidx.viewbinding.ViewBindings
import app.events.NordeZoClosedEvent
import app.paywall.PricesDialogFragment
import app.ui.binding.ButtonTextBinding
import app.viewmodel.MainViewModel
import by.kirich1409.viewbindingdelegate.viewBinding
import com.example.savefromNew.R
import com.google.android.material.button.MaterialButton
import moxy.MvpAppCompatDialogFragment
import moxy.ktx.moxyPresenter
import net.galvivik.helper.feature.subscription.presentation.experiments.entrance.NordeZoPresenter
import org.koin.android.ext.android.get
import org.koin.androidx.viewmodel.ext.android.activityViewModel

class NordeZoDialog : MvpAppCompatDialogFragment(), NordeZoView {
    override fun getTheme() = R.style.TransparentDialog

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View {
        return inflater.inflate(R.layout.dialog_entrance_offer, container, false)
    }

    /**
     * Binds the inflated layout by hand. It looks up the button first and then the label, tracking
     * which ID is missing so the error names the first view not found.
     */
    private val binding: ButtonTextBinding by viewBinding { fragment: Fragment ->
        val view = fragment.requireView()
        var missingId = R.id.btn_get_discount
        val button = ViewBindings.findChildViewById<MaterialButton>(view, R.id.btn_get_discount)
        if (button != null) {
            missingId = R.id.tv_no_thanks
            val label = ViewBindings.findChildViewById<TextView>(view, R.id.tv_no_thanks)
            if (label != null) {
                // The root must be a LinearLayout, or this cast throws.
                return@viewBinding ButtonTextBinding(view as LinearLayout, button, label)
            }
        }
        val resourceName = view.resources.getResourceName(missingId)
        throw NullPointerException("Missing required view with ID: $resourceName")
    }

    private val presenter by moxyPresenter {
        get<NordeZoPresenter>()
    }
    private val viewModel: MainViewModel by activityViewModel()

    override fun onDismiss(dialog: DialogInterface) {
        // Runs both for closeDialog and for any other dismissal, so the closed event is sent
        // whichever way the dialog goes away.
        presenter.viewState.onOfferClosed()
        super.onDismiss(dialog)
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        binding.button.setOnClickListener {
            // The string tags where the prices dialog was opened from.
            presenter.viewState.showPricesDialog("nordeZo")
        }
        binding.label.setOnClickListener {
            presenter.viewState.closeDialog()
        }
    }

    override fun onOfferClosed() {
        viewModel.sendEvent(NordeZoClosedEvent)
    }

    override fun showPricesDialog(redirectFrom: String) {
        // Shown on the parent fragment manager so it is not owned by this dialog.
        PricesDialogFragment.newInstance(redirectFrom).show(parentFragmentManager, null)
    }

    override fun closeDialog() {
        dismiss()
    }
}
