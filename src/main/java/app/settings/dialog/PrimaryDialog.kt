/*
 * Bottom sheet for picking the phone or SD-card download location. Row clicks go to
 * ChangeDownloadPathPresenter, which fills the info texts through the DownloadPathView callbacks
 * and ends with setResultPath. That call posts the path to the parent FragmentManager under the
 * settings request key and closes the sheet.
 */
package app.settings.dialog

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import androidx.core.os.bundleOf
import androidx.core.view.isVisible
import com.example.savefromNew.R
import downloadpath.DownloadPathView
import moxy.MvpBottomSheetDialogFragment
import moxy.ktx.moxyPresenter
import net.galvivik.helper.browser.settings.SettingsPresenter
import net.galvivik.helper.browser.settings.download_path.ChangeDownloadPathPresenter
import org.koin.android.ext.android.get
import storage.Storage

/**
 * The change-download-path dialog: the phone row and, with a second volume, the SD card row. The
 * chosen path goes back to the settings screen as a fragment result.
 */
class PrimaryDialog : MvpBottomSheetDialogFragment(), DownloadPathView {

    /**
     * Koin supplies the presenter, and Moxy keeps it across recreation of the fragment.
     */
    private val presenter by moxyPresenter { get<ChangeDownloadPathPresenter>() }

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View =
        inflater.inflate(R.layout.dialog_download_path, container, false)

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        // Storage is looked up from Koin on each click rather than held in a field.
        view.findViewById<View>(R.id.ll_phone).setOnClickListener { presenter.selectPath(get<Storage>().getDefaultDownloadPath()) }
        view.findViewById<View>(R.id.ll_sdcard).setOnClickListener { presenter.selectPath(presenter.phonePath) }
    }

    override fun setPhoneInfo(text: String) {
        // requireView throws if this runs before onCreateView or after the view is destroyed.
        requireView().findViewById<TextView>(R.id.tv_phone_info).text = text
    }

    override fun setSdcardInfo(text: String, visible: Boolean) {
        requireView().findViewById<TextView>(R.id.tv_sdcard_info).text = text
        // The SD-card row's visibility follows the flag on every call.
        requireView().findViewById<View>(R.id.ll_sdcard).isVisible = visible
    }

    override fun setResultPath(path: String) {
        // The Bundle key must match the key the settings screen reads for this request key.
        parentFragmentManager.setFragmentResult(
            SettingsPresenter.DOWNLOAD_PATH_CHANGED_REQUEST_KEY, bundleOf("result_key_download_path" to path)
        )
        dismiss()
    }
}
