/*
 * Holds the views of the theme-choice dialog: a LinearLayout root, an apply button, and a
 * RadioGroup with dark, light and system options.
 */
package app.databinding

import android.widget.LinearLayout
import android.widget.RadioButton
import android.widget.RadioGroup
import androidx.appcompat.widget.AppCompatButton
import androidx.viewbinding.ViewBinding

/** Stand-in for the class the view-binding generator makes from dialog_choice_theme.xml. */
class DialogChoiceThemeBinding(
    private val rootView: LinearLayout,
    val btnApply: AppCompatButton,
    val rbDarkTheme: RadioButton,
    val rbLightTheme: RadioButton,
    val rbSystemTheme: RadioButton,
    val rgAppTheme: RadioGroup,
) : ViewBinding {
    /**
     * Returns LinearLayout instead of View.
     */
    override fun getRoot(): LinearLayout = rootView
}
