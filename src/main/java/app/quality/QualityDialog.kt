/*
 * Shows a dialog that lists quality variants for one Content and hosts a WebView for scripts. The
 * presenter comes from Koin through PresenterProvider and receives list selections, download
 * clicks and script results. It drives the dialog back through the QualityView calls. The adapter
 * and views are set up in onViewCreated, so showVariants does nothing before that point.
 */
package app.quality

import android.content.pm.ApplicationInfo
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.webkit.WebChromeClient
import android.webkit.WebView
import android.webkit.WebViewClient
import androidx.core.os.bundleOf
import androidx.fragment.app.FragmentManager
import androidx.recyclerview.widget.LinearLayoutManager
import by.kirich1409.viewbindingdelegate.viewBinding
import com.example.savefromNew.R
import com.google.android.material.dialog.MaterialAlertDialogBuilder
import moxy.ktx.moxyPresenter
import net.galvivik.helper.browser.quality.QualityPresenter
import net.galvivik.helper.databinding.DialogQualityBinding
import org.koin.android.ext.android.get
import app.fragment.BackHandlerFragment
import app.content.Content
import app.quality.adapter.QualityAdapter
import app.quality.adapter.QualityItem

class QualityDialog : BackHandlerFragment(), QualityView {

    companion object {
        /**
         * The content is stored under the argument_download_content key. bundleOf throws if
         * Content is not a type a Bundle can hold.
         */
        fun newInstance(downloadContent: Content) = QualityDialog().apply {
            arguments = bundleOf(
                "argument_download_content" to downloadContent
            )
        }
    }

    /**
     * moxyPresenter ties the presenter to this fragment, and PresenterProvider passes the dialog
     * itself as the Koin parameters.
     */
    val presenter by moxyPresenter {
        get<QualityPresenter>(parameters = PresenterProvider(this))
    }

    private val binding by viewBinding(DialogQualityBinding::bind)

    private var adapter: QualityAdapter? = null

    override fun showCellularWarning() {
        // If the fragment is detached, context is null and nothing is shown. Only the positive
        // button starts the download; the negative button just closes the alert.
        context?.let {
            MaterialAlertDialogBuilder(it).setTitle(getString(R.string.quality_download_using_cellular_data))
                .setView(R.layout.dialog_wifi_tips)
                .setNegativeButton(getString(R.string.quality_later_on_wifi), null)
                .setPositiveButton(getString(R.string.subscription_download)) { _, _ ->
                    presenter.startSelectedDownload()
                }
                .show()
        }
    }

    override fun closeDialog() {
        dismiss()
    }

    override fun launchWithFragmentManager(launcher: (FragmentManager) -> Unit) {
        // Uses the parent's FragmentManager, so launched screens are not children of this dialog.
        launcher.invoke(parentFragmentManager)
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // setStyle only takes effect before the dialog is created, which is why it is called in
        // onCreate.
        setStyle(STYLE_NO_TITLE, R.style.AppBottomSheetTransparentDialogTheme)
    }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View {
        return inflater.inflate(R.layout.dialog_quality, container, false)
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        // On a selection, the item's isPro flag (false for anything that is not a QualityItem) and
        // the payload position are stored in the presenter. The whole list is then rebuilt and
        // pushed through viewState, and AddToEndSingle replaces the previous list.
        adapter = QualityAdapter(
            onBind = { item, payload ->
                presenter.isDefaultSelected = (item as? QualityItem)?.isPro ?: false
                presenter.selectedIndex = payload.getInt("payload_position")
                val qualities = QualityPresenter.buildQualityItems(
                    item = presenter.content,
                    selectedQuality = presenter.selectedIndex,
                    isDefaultAudio = presenter.isAudioOnly
                )
                presenter.viewState.showVariants(qualities)
            }
        )
        with(binding.rvQuality) {
            // this@QualityDialog is needed because, inside with(rvQuality), a plain adapter would
            // refer to the RecyclerView's own property.
            adapter = this@QualityDialog.adapter
            layoutManager = LinearLayoutManager(context)
        }
        binding.btnDownload.setOnClickListener {
            presenter.clickDownload()
        }
        with(binding.webView.settings) {
            // JavaScript must be enabled for evaluateScript to run the presenter's functions.
            javaScriptEnabled = true
        }
        // This static switch affects every WebView in the app and is on only in debuggable builds.
        WebView.setWebContentsDebuggingEnabled(
            (view.context.applicationInfo.flags and ApplicationInfo.FLAG_DEBUGGABLE) != 0
        )
        binding.webView.webChromeClient = WebChromeClient()
        binding.webView.webViewClient = WebViewClient()
    }

    override fun showVariants(variants: List<Any>) {
        adapter?.submit(variants)
        // Redraws every row after each submit.
        adapter?.notifyDataSetChanged()
    }

    override fun evaluateScript(function: String) {
        // The WebView delivers the script's result string on the main thread, and it is forwarded
        // to presenter.onScriptResult.
        binding.webView.evaluateJavascript(function) { result ->
            presenter.onScriptResult(result)
        }
    }
}
