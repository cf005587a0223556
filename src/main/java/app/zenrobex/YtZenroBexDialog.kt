/*
 * Bottom sheet showing four circular site icons. A tap goes through the presenter's viewState to
 * openUrl, which hands the URL to the parent fragment as a fragment result and then asks the view
 * state to close, ending in dismiss. Both commands run once, so a recreated dialog does not reopen
 * a URL or close itself again. The presenter comes from Koin and its lifetime is managed by Moxy.
 */
package app.zenrobex

import android.graphics.Outline
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.view.ViewOutlineProvider
import android.widget.ImageView
import androidx.core.os.bundleOf
import by.kirich1409.viewbindingdelegate.viewBinding
import com.example.savefromNew.R
import moxy.MvpBottomSheetDialogFragment
import moxy.ktx.moxyPresenter
import net.galvivik.helper.browser.browser.notice.video.YtZenroBexPresenter
import net.galvivik.helper.databinding.DialogYtZenroBexBinding
import org.koin.android.ext.android.getKoin

class YtZenroBexDialog: MvpBottomSheetDialogFragment(), YtZenroBexView  {

    /**
     * Binds to the view returned by onCreateView, so it is usable only from onViewCreated onward.
     */
    private val binding by viewBinding(DialogYtZenroBexBinding::bind)

    /**
     * moxyPresenter keeps the same presenter across configuration changes instead of asking Koin
     * again.
     */
    val presenter by moxyPresenter { getKoin().get<YtZenroBexPresenter>() }

    override fun openUrl(url: String) {
        // The parent must listen on "request_key_open_url" and read "url" from the bundle.
        parentFragmentManager.setFragmentResult("request_key_open_url", bundleOf("url" to url))
        // Closing is routed through viewState rather than calling dismiss directly, so it is
        // delivered as a one-time command.
        presenter.viewState.closeDialog()
    }

    override fun closeDialog(){
        dismiss()
    }

    override fun onCreateView(
        inflater: LayoutInflater, container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View? {
        return inflater.inflate(R.layout.dialog_yt_video_notice, container, false)
    }

    override fun getTheme(): Int {
        // Applies the transparent bottom sheet style.
        return R.style.AppBottomSheetTransparentDialogTheme
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        // All four icons get the same circular clip; tapping one opens its site in the browser.
        binding.ivFacebook.styleCircularIcon(this, "https://m.facebook.com")
        binding.ivInstagram.styleCircularIcon(this, "https://instagram.com")
        binding.ivVimeo.styleCircularIcon(this, "https://vimeo.com")
        binding.ivTwitter.styleCircularIcon(this, "https://twitter.com")
    }

    companion object {

        // Clips the icon to a circle and makes it clickable
        fun ImageView.styleCircularIcon(dialog: YtZenroBexDialog, url: String) {
            // Without clipToOutline the outline below would only shape the shadow, not the drawn
            // image.
            clipToOutline = true
            outlineProvider = object : ViewOutlineProvider() {
                override fun getOutline(view: View, outline: Outline) {
                    // The oval fills the view bounds; a 48×48 view becomes a circle of diameter
                    // 48, while a non-square view becomes an ellipse.
                    outline.setOval(0, 0, view.width, view.height)
                }
            }
            setOnClickListener { dialog.presenter.viewState.openUrl(url) }
        }
    }
}
