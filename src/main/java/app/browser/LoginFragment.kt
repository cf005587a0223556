package app.browser

import android.os.Bundle
import android.support.v4.media.session.g_2
import android.view.View
import android.webkit.WebView
import android.widget.FrameLayout
import androidx.activity.m_2
import androidx.fragment.app.Fragment
import androidx.fragment.app.b_2
import app.fragment.ResultBackHandlerFragment
import browser.BrowserFragment
import com.adcolony.sdk.l0_2
import com.example.savefromNew.R
import com.vungle.warren.utility.e_2
import databinding.FragmentLoginBinding
import zalnovel.FileFormatter
import moxy.ktx.MoxyKtxDelegate
import net.galvivik.helper.browser.login.LoginPresenter
import viewutils.ViewFinder

class LoginFragment : ResultBackHandlerFragment(R.layout.fragment_login), LoginView {
    /**
     * Built lazily from the fragment's view; a missing wv_content view throws with its resource
     * name.
     */
    val binding: FragmentLoginBinding by e_2.G(this) { fragment: Fragment ->
        val view = fragment.requireView()
        val webView = ViewFinder.findChildViewById(R.id.wv_content, view) as WebView?
            ?: throw NullPointerException(
                "Missing required view with ID: " + view.resources.getResourceName(R.id.wv_content)
            )
        FragmentLoginBinding(view as FrameLayout, webView)
    }

    /**
     * The presenter is held through the Moxy delegate and created by the lambda below.
     */
    val presenter: LoginPresenter by mvpDelegate.let { delegate ->
        MoxyKtxDelegate<LoginPresenter>(
            delegate,
            g_2.c(delegate, "mvpDelegate", LoginPresenter::class.java, ".presenter")
        ) {
            l0_2.q(this).a({ FileFormatter.of(this) }, LoginPresenter::class, null) as LoginPresenter
        }
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        // The page gets JavaScript and DOM storage; file access and file-URL access stay off,
        // while content access is on.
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
        // The client inspects cookies after every finished page load.
        binding.wvContent.webViewClient = LoginWebViewClient(this)
        // Loading starts only after settings and client are set, so the first page already uses
        // them.
        binding.wvContent.loadUrl("https://instagram.com/accounts/login")
    }

    /**
     * Shows a BrowserFragment with the URL under argument_url, tagged browser_tag, in
     * child_fragment_container.
     */
    override fun openUrl(url: String) {
        val fragment: Fragment = BrowserFragment()
        fragment.arguments = m_2.l("argument_url" to url)
        val transaction = b_2(parentFragmentManager)
        transaction.b = R.anim.slide_in
        transaction.c = R.anim.slide_out
        transaction.d = R.anim.slide_in
        transaction.e = R.anim.slide_out
        transaction.e(R.id.child_fragment_container, fragment, "browser_tag")
        transaction.c(null)
        transaction.g()
    }

    override fun goBack() {
        parentFragmentManager.P()
    }
}
