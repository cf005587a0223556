/*
 * Shows a login page in a WebView and, once a logged-in cookie appears, replaces itself with a
 * browser screen. The fragment is the LoginView for a Moxy-managed LoginPresenter.
 * LoginWebViewClient checks cookies after each page load and sends goBack and openUrl through the
 * presenter's view state. Those calls arrive here as transactions on the parent fragment manager.
 */
package app.browser

import android.os.Bundle
import android.view.View
import android.webkit.WebView
import android.widget.FrameLayout
import androidx.core.os.bundleOf
import androidx.fragment.app.commit
import androidx.fragment.app.Fragment
import app.fragment.ResultBackHandlerFragment
import browser.BrowserFragment
import com.example.savefromNew.R
import by.kirich1409.viewbindingdelegate.viewBinding
import databinding.FragmentLoginBinding
import zalnovel.FileFormatter
import moxy.ktx.moxyPresenter
import org.koin.android.ext.android.get
import net.galvivik.helper.browser.login.LoginPresenter
import androidx.viewbinding.ViewBindings

class LoginFragment : ResultBackHandlerFragment(R.layout.fragment_login), LoginView {
    /**
     * The binding is built by hand: the root must be a FrameLayout containing wv_content, or a
     * NullPointerException naming the missing resource is thrown.
     */
    val binding: FragmentLoginBinding by viewBinding { fragment: Fragment ->
        val view = fragment.requireView()
        val webView = ViewBindings.findChildViewById<WebView>(view, R.id.wv_content)
            ?: throw NullPointerException(
                "Missing required view with ID: " + view.resources.getResourceName(R.id.wv_content)
            )
        FragmentLoginBinding(view as FrameLayout, webView)
    }

    /**
     * moxyPresenter keeps the presenter across configuration changes, and Koin builds it with the
     * parameters returned by the lambda.
     */
    val presenter: LoginPresenter by moxyPresenter { get<LoginPresenter> { FileFormatter.format(this) } }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        with(binding.wvContent.settings) {
            loadsImagesAutomatically = true
            javaScriptEnabled = true

            loadWithOverviewMode = true
            useWideViewPort = true

            allowFileAccess = false
            allowContentAccess = true
            allowFileAccessFromFileURLs = false
            allowUniversalAccessFromFileURLs = false

            domStorageEnabled = true
        }
        // The client inspects cookies after every finished page and drives navigation through the
        // presenter.
        binding.wvContent.webViewClient = LoginWebViewClient(this)
        binding.wvContent.loadUrl("https://instagram.com/accounts/login")
    }

    /**
     * The browser gets the URL under argument_url and replaces whatever fills
     * child_fragment_container, and the back-stack entry lets Back undo the swap.
     */
    override fun openUrl(url: String) {
        val fragment: Fragment = BrowserFragment()
        fragment.arguments = bundleOf("argument_url" to url)
        parentFragmentManager.commit {
            setCustomAnimations(R.anim.slide_in, R.anim.slide_out, R.anim.slide_in, R.anim.slide_out)
            replace(R.id.child_fragment_container, fragment, "browser_tag")
            addToBackStack(null)
        }
    }

    override fun goBack() {
        parentFragmentManager.popBackStack()
    }
}
