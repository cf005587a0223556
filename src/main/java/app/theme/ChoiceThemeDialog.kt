/*
 * Bottom-sheet dialog that lets the user pick a dark, light or system theme. Each radio change is
 * turned into a theme number, sent through the presenter's themeSettings flow and then recorded as
 * selectedTheme. The apply button asks the presenter to apply the selection. In turn, the
 * presenter drives the dialog through ChoiceThemeView, checking a button or closing the sheet.
 */
package app.theme

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.LinearLayout
import android.widget.RadioButton
import android.widget.RadioGroup
import androidx.appcompat.widget.AppCompatButton
import androidx.fragment.app.Fragment
import app.databinding.DialogChoiceThemeBinding
import androidx.viewbinding.ViewBindings
import by.kirich1409.viewbindingdelegate.viewBinding
import com.example.savefromNew.R
import kotlinx.coroutines.flow.launchIn
import kotlinx.coroutines.flow.onEach
import moxy.presenterScope
import org.koin.android.ext.android.get
import moxy.MvpBottomSheetDialogFragment
import moxy.ktx.moxyPresenter
import net.galvivik.helper.browser.settings.theme.ChoiceThemePresenter

class ChoiceThemeDialog : MvpBottomSheetDialogFragment(), ChoiceThemeView {

    /**
     * The binding is built lazily from requireView, so it is valid only once the view exists, from
     * onViewCreated on.
     */
    private val binding by viewBinding { fragment: Fragment ->
        val view = fragment.requireView()
        // id is moved to each view just before that view is looked up. If one is missing, id names
        // the first absent view: with rb_light_theme gone, for example, the error names
        // rb_light_theme.
        var id = R.id.btn_apply
        val btnApply = ViewBindings.findChildViewById<View>(view, R.id.btn_apply) as AppCompatButton?
        if (btnApply != null) {
            id = R.id.rb_dark_theme
            val rbDarkTheme = ViewBindings.findChildViewById<View>(view, R.id.rb_dark_theme) as RadioButton?
            if (rbDarkTheme != null) {
                id = R.id.rb_light_theme
                val rbLightTheme = ViewBindings.findChildViewById<View>(view, R.id.rb_light_theme) as RadioButton?
                if (rbLightTheme != null) {
                    id = R.id.rb_system_theme
                    val rbSystemTheme = ViewBindings.findChildViewById<View>(view, R.id.rb_system_theme) as RadioButton?
                    if (rbSystemTheme != null) {
                        id = R.id.rg_app_theme
                        val rgAppTheme = ViewBindings.findChildViewById<View>(view, R.id.rg_app_theme) as RadioGroup?
                        if (rgAppTheme != null) {
                            // The root of the inflated layout must be a LinearLayout, or this cast
                            // throws.
                            return@viewBinding DialogChoiceThemeBinding(
                                view as LinearLayout,
                                btnApply,
                                rbDarkTheme,
                                rbLightTheme,
                                rbSystemTheme,
                                rgAppTheme,
                            )
                        }
                    }
                }
            }
        }
        // Only reached when a lookup came back null.
        val resourceName = view.resources.getResourceName(id)
        throw NullPointerException("Missing required view with ID: " + resourceName)
    }

    /**
     * The presenter instance is taken from Koin inside Moxy's presenter delegate, which controls
     * its lifetime.
     */
    private val presenter: ChoiceThemePresenter by moxyPresenter {
        get<ChoiceThemePresenter>()
    }

    override fun getTheme() = R.style.AppBottomSheetTransparentDialogTheme

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View {
        // Inflates through the fragment's layoutInflater rather than the inflater parameter. The
        // view is not attached here, because the fragment attaches it.
        return layoutInflater.inflate(R.layout.dialog_choice_theme, container, false)
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        with(binding) {
            btnApply.setOnClickListener(::onApplyClick)
            rgAppTheme.setOnCheckedChangeListener { _, checkedId ->
                // Theme value: 1 for dark, 2 for system, 0 for any other button. It is stored
                // at once under the presenter's scope, and the presenter keeps it as its selection.
                val theme = when (checkedId) {
                    R.id.rb_dark_theme -> 1
                    R.id.rb_system_theme -> 2
                    else -> 0
                }
                // Every checked change launches its own collection in the presenter's scope, so
                // the collection's lifetime follows the presenter and not this view.
                presenter.themeSettings(theme)
                    .onEach { ChangeThemeContinuation(presenter, theme).changeTheme() }
                    .launchIn(presenter.presenterScope)
            }
        }
    }

    override fun checkLightTheme() {
        // Checking a button in the group fires the checked-change listener above, so these
        // presenter-driven calls also go through the themeSettings path.
        binding.rbLightTheme.isChecked = true
    }

    override fun checkDarkTheme() {
        binding.rbDarkTheme.isChecked = true
    }

    override fun checkSystemTheme() {
        binding.rbSystemTheme.isChecked = true
    }

    override fun close() {
        // Dismisses the bottom sheet.
        dismiss()
    }

    private fun onApplyClick(view: View) {
        // The clicked view is unused; the presenter applies whatever it holds as selectedTheme.
        presenter.applySelectedTheme()
    }
}
