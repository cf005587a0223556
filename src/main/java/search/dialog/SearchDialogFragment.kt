/*
 * Shows a bottom-sheet menu for one search result with delete, share and show-in-files actions.
 * Taps go to a SearchMenuPresenter taken from Koin with parameters from PresenterProvider, and the
 * presenter answers through the SearchMenuView methods. Showing a file is passed on as a fragment
 * result, while sharing and delete confirmation open further dialogs on the parent fragment
 * manager rather than as children of this sheet.
 */
package search.dialog

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.core.os.bundleOf
import androidx.fragment.app.Fragment
import by.kirich1409.viewbindingdelegate.viewBinding
import com.example.savefromNew.R
import delete.DeleteFileDialog
import moxy.MvpBottomSheetDialogFragment
import moxy.ktx.moxyPresenter
import net.galvivik.helper.databinding.DialogSearchBinding
import net.galvivik.helper.files.search.menu.SearchMenuPresenter
import org.koin.android.ext.android.get
import app.fragment.sendResult
import sharing.SharingDialogFragment

class SearchDialogFragment : MvpBottomSheetDialogFragment(), SearchMenuView {

    companion object {
        private const val RESULT_KEY_SHOW_FILE = "result_key_show_file"
        private const val REQUEST_KEY_SHOW_FILE = "request_key_search_show_file"
    }

    /**
     * The presenter is created lazily through moxyPresenter, and the Koin lookup gets this
     * fragment through PresenterProvider.
     */
    private val presenter by moxyPresenter { get<SearchMenuPresenter>(parameters = PresenterProvider(this)) }
    /**
     * BindingFactory binds to requireView(), so the binding may only be read once a view exists;
     * onViewCreated is the earliest such point.
     */
    private val binding by viewBinding(BindingFactory())

    override fun getTheme() = R.style.AppBottomSheetTransparentDialogTheme

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View {
        return layoutInflater.inflate(R.layout.dialog_search, container, false)
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        binding.tvDelete.setOnClickListener { presenter.delete() }
        binding.tvShare.setOnClickListener { presenter.share() }
        binding.tvShowInFiles.setOnClickListener { presenter.showInFiles() }
    }

    override fun showFile(path: String) {
        // A receiver needs both keys: the bundle is addressed by REQUEST_KEY_SHOW_FILE and carries
        // the path under RESULT_KEY_SHOW_FILE.
        sendResult(bundleOf(RESULT_KEY_SHOW_FILE to path), REQUEST_KEY_SHOW_FILE)
    }

    override fun shareFiles(paths: List<String>) {
        val dialog = SharingDialogFragment.newInstance("request_key_share", paths)
        dialog.show(parentFragmentManager, null)
    }

    override fun dismissDialog() {
        dismiss()
    }

    override fun showConfirmDialog(requestKey: String, paths: List<String>) {
        val dialog = DeleteFileDialog.newInstance(requestKey, paths)
        dialog.show(parentFragmentManager, null)
    }

    /**
     * Kept as a named class so the binding delegate receives a plain factory that binds the
     * inflated dialog_search view.
     */
    private class BindingFactory : (Fragment) -> DialogSearchBinding {
        override fun invoke(fragment: Fragment): DialogSearchBinding {
            return DialogSearchBinding.bind(fragment.requireView())
        }
    }
}
