/*
 * Shows a Moxy dialog that lists files to share and hands them to the system share chooser. The
 * presenter is built through Koin and drives the view through SharingView calls. setupList must
 * run before showItems, because the adapter is null until then and items sent earlier are dropped.
 * The Share button asks the presenter to share, and the presenter answers with shareFiles, which
 * launches a chooser and sends an empty fragment result under the request key. Cancel goes through
 * the presenter to closeDialog.
 */
package sharing

import android.app.Dialog
import android.content.ContentResolver
import android.content.Intent
import android.net.Uri
import android.os.Bundle
import android.webkit.MimeTypeMap
import androidx.core.os.bundleOf
import androidx.recyclerview.widget.LinearLayoutManager
import app.fragment.sendEmptyResult
import com.example.savefromNew.R
import com.google.android.material.dialog.MaterialAlertDialogBuilder
import zalnovel.FileFormatter
import moxy.MvpAppCompatDialogFragment
import moxy.ktx.moxyPresenter
import net.galvivik.helper.feature.sharing.SharingPresenter
import net.galvivik.helper.feature.sharing.databinding.DialogSharingBinding
import org.koin.android.ext.android.get
import java.util.ArrayList

class SharingDialogFragment : MvpAppCompatDialogFragment(), SharingView {

    companion object {
        private const val ARGUMENT_PATHS = "argument_paths"
        private const val ARGUMENT_REQUEST_KEY = "argument_request_key"

        /**
         * The paths are stored as an ArrayList, a list type a Bundle can hold.
         */
        fun newInstance(
            requestKey: String,
            paths: List<String>
        ) = SharingDialogFragment().apply {
            arguments = bundleOf(
                ARGUMENT_PATHS to paths.let(::ArrayList),
                ARGUMENT_REQUEST_KEY to requestKey
            )
        }
    }

    /**
     * Koin builds the presenter with injection parameters made by FileFormatter.arguments from
     * this fragment.
     */
    private val presenter by moxyPresenter {
        get<SharingPresenter>(parameters = {
            FileFormatter.arguments(this)
        })
    }

    /**
     * Set in onCreateDialog; every access uses safe calls, so view updates that arrive before then
     * are skipped without error.
     */
    private var binding: DialogSharingBinding? = null

    private var adapter: SharingAdapter? = null

    /**
     * Inflates the binding and puts its root inside a Material alert dialog; both buttons defer to
     * the presenter, which then decides what the view does.
     */
    override fun onCreateDialog(savedInstanceState: Bundle?): Dialog {
        binding = DialogSharingBinding.inflate(layoutInflater)
        return MaterialAlertDialogBuilder(requireContext())
            .setView(binding?.root)
            .setPositiveButton(R.string.app_share) { _, _ -> presenter.shareFiles() }
            .setNegativeButton(R.string.app_cancel) { _, _ -> presenter.closeDialog() }
            .create()
    }

    override fun showItems(items: List<SharingFileViewObject>) {
        adapter?.setItems(items)
    }

    /**
     * Each call makes a new adapter, so rows shown before a repeated call stay blank until
     * showItems runs again; without a context the list gets no layout manager.
     */
    override fun setupList() {
        adapter = SharingAdapter(NoOpItemListener)
        binding?.rvShare?.adapter = adapter
        binding?.rvShare?.layoutManager = context?.let(::LinearLayoutManager)
    }

    override fun showFilesAmount(amount: String) {
        binding?.tvFilesAmount?.text = amount
    }

    override fun closeDialog() {
        dismiss()
    }

    override fun shareFiles(requestKey: String, uris: List<Uri>) {
        context?.let { context ->
            val mimeType = uris.first().let { uri ->
                if (uri.scheme == ContentResolver.SCHEME_CONTENT) {
                    context.contentResolver.getType(uri)
                } else {
                    val extension = MimeTypeMap
                        .getFileExtensionFromUrl(uri.toString())
                    MimeTypeMap
                        .getSingleton()
                        .getMimeTypeFromExtension(extension.lowercase())
                }
            } ?: "*/*"

            // One Uri uses ACTION_SEND with a single stream extra; two or more use
            // ACTION_SEND_MULTIPLE with an ArrayList of streams. The read-permission flag lets the
            // chosen app open the Uris.
            Intent(if (uris.size == 1) Intent.ACTION_SEND else Intent.ACTION_SEND_MULTIPLE).apply {
                if (uris.size == 1) {
                    putExtra(Intent.EXTRA_STREAM, uris[0])
                } else {
                    putParcelableArrayListExtra(Intent.EXTRA_STREAM, ArrayList(uris))
                }
                addFlags(Intent.FLAG_GRANT_READ_URI_PERMISSION).also { type = mimeType }
            }.let { shareIntent ->
                Intent.createChooser(shareIntent, getString(R.string.app_share))
            }.let(::startActivity)

            // The empty result goes out as soon as the chooser starts, not when a target is
            // picked; with no context, nothing is shared and no result is sent.
            sendEmptyResult(requestKey)
        }
    }

    /**
     * Item listener that ignores every event, so rows are display-only.
     */
    object NoOpItemListener : (Any, Bundle) -> Unit {
        override fun invoke(p1: Any, p2: Bundle) {
            // do nothing
        }
    }
}
