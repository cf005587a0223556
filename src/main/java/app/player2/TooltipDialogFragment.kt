/*
 * A dialog that shows the player tooltip over a dimmed background and closes once a tap has been
 * recorded. Moxy creates the presenter through Koin, passing the fragment's arguments via
 * PresenterOwnerProvider. TooltipsView callbacks (showPlayerTooltip, close) update the dialog. The
 * binding is built lazily by ViewBindingFactory from the inflated layout, so it may be used only
 * once onCreateView has returned a view.
 */
package app.player2

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.view.WindowManager
import by.kirich1409.viewbindingdelegate.viewBinding
import kotlinx.coroutines.flow.launchIn
import kotlinx.coroutines.flow.onEach
import moxy.presenterScope
import org.koin.android.ext.android.get
import com.example.savefromNew.R
import moxy.MvpAppCompatDialogFragment
import moxy.ktx.moxyPresenter
import net.galvivik.helper.feature.tooltips.TooltipsPresenter
import net.galvivik.helper.feature.tooltips.databinding.DialogTooltipBinding

class TooltipDialogFragment : MvpAppCompatDialogFragment(), TooltipsView {

    /**
     * Moxy keeps this presenter across configuration changes. Koin resolves it with the arguments
     * bundle as its only parameter.
     */
    private val presenter by moxyPresenter {
            get<TooltipsPresenter>(parameters = PresenterOwnerProvider(this)) }

    private val binding: DialogTooltipBinding by viewBinding(ViewBindingFactory)

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View? {

        // The dialog may be null here, and then the dim setup is skipped. FLAG_DIM_BEHIND is what
        // makes dimAmount apply, and reassigning attributes pushes the change to the window.
        dialog?.window?.apply {
            val params = attributes
            params.dimAmount = 0.6f
            params.flags = params.flags or WindowManager.LayoutParams.FLAG_DIM_BEHIND
            attributes = params
        }

        return inflater.inflate(R.layout.dialog_tooltip, container, false)
    }

    /**
     * The style applied to the dialog window.
     */
    override fun getTheme(): Int = R.style.TooltipDialogStyle

    override fun showPlayerTooltip() {
        binding.clPlayerTooltip.visibility = View.VISIBLE
        // Once the tooltip is shown, a tap anywhere on the root marks it shown and closes the dialog
        // once that is stored (closing first would cancel the write running in the presenter's scope).
        binding.root.setOnClickListener {
            presenter.tooltipRepository.getTooltip("player").onEach { presenter.viewState.close() }.launchIn(presenter.presenterScope)
        }
    }

    override fun close() {
        dismiss()
    }

    companion object

}
