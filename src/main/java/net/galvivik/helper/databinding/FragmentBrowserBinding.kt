/*
 * Binds the browser fragment under a LinearLayout root. It holds the address field, the back and
 * refresh icons, the page progress bar, the download button, a banner container, a generic
 * container and two WebViews, wv_content and wv_downloading.
 */
package net.galvivik.helper.databinding

import android.view.View
import android.view.ViewGroup
import android.webkit.WebView
import android.widget.EditText
import android.widget.FrameLayout
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.ProgressBar
import androidx.viewbinding.ViewBinding
import com.example.savefromNew.R
import net.galvivik.helper.browser.home.DownloadButton

/** Stand-in for the class the view-binding generator makes from fragment_browser.xml. */
class FragmentBrowserBinding private constructor(
    private val rootView: LinearLayout,
    val container: ViewGroup,
    val etUrl: EditText,
    val fab: DownloadButton,
    val flBannerContainer: FrameLayout,
    val ivBack: ImageView,
    val ivRefresh: ImageView,
    val pbPageProgress: ProgressBar,
    val wvContent: WebView,
    val wvDownloading: WebView,
) : ViewBinding {
    override fun getRoot(): LinearLayout = rootView

    companion object {
        /**
         * bind looks up each child once by id. The root must be a LinearLayout, container may be
         * any ViewGroup, and the view at R.id.fab must be a DownloadButton.
         */
        @JvmStatic
        fun bind(view: View) = FragmentBrowserBinding(
            view as LinearLayout, view.findViewById(R.id.container), view.findViewById(R.id.et_url), view.findViewById(R.id.fab),
            view.findViewById(R.id.fl_banner_container), view.findViewById(R.id.iv_back), view.findViewById(R.id.iv_refresh),
            view.findViewById(R.id.pb_page_progress), view.findViewById(R.id.wv_content), view.findViewById(R.id.wv_downloading),
        )
    }
}
