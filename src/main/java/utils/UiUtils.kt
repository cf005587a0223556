package utils

import android.view.View
import androidx.core.content.ContextCompat
import androidx.core.view.ViewCompat
import androidx.fragment.app.Fragment
import org.koin.core.parameter.parametersOf

object UiUtils {
    /** Koin parameters of a fragment's presenter: its context and its arguments. */
    fun presenterParameters(fragment: Fragment) =
        parametersOf(fragment.requireContext(), fragment.arguments ?: android.os.Bundle())

    /** Tints the view's background with a colour resource. */
    fun applyBackground(colorRes: Int, view: View) =
        ViewCompat.setBackgroundTintList(view, ContextCompat.getColorStateList(view.context, colorRes))
}
