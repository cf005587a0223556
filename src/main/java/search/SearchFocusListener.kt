package search

import android.view.View
import zalnovel.FileFormatter

/** The search field: the keyboard goes when it loses focus. */
internal class SearchFocusListener : View.OnFocusChangeListener {
    override fun onFocusChange(v: View, hasFocus: Boolean) {
        if (!hasFocus) FileFormatter.hideKeyboard(v)
    }
}
