package databinding

import android.webkit.WebView
import android.widget.FrameLayout
import androidx.viewbinding.ViewBinding

/** Stand-in for the class the view-binding generator makes from fragment_login.xml. */
class FragmentLoginBinding(private val rootView: FrameLayout, val wvContent: WebView) : ViewBinding {
    override fun getRoot(): FrameLayout = rootView
}
