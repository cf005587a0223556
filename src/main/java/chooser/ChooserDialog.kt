/*
 * Bottom sheet listing the media found on a page for the user to tick. Row taps and the download
 * button go to ChooserPresenter, whose answers come back through ChooserView. setItems refreshes
 * the adapter, showLoading closes this sheet, and showContent opens the quality dialog.
 */
package chooser

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.Button
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import app.content.Content
import app.quality.QualityDialog
import com.example.savefromNew.R
import moxy.ktx.moxyPresenter
import moxy.MvpBottomSheetDialogFragment
import net.galvivik.helper.browser.chooser.ChooserPresenter
import org.koin.android.ext.android.get
import zalnovel.FileFormatter

/** Several media found on one page (argument_download_contents): tick the ones to download. */
class ChooserDialog : MvpBottomSheetDialogFragment(), ChooserView {
    /**
     * Koin builds the presenter with parameters from FileFormatter.format(this), and Moxy keeps it
     * across recreation.
     */
    val presenter by moxyPresenter { get<ChooserPresenter> { FileFormatter.format(this) } }
    /**
     * The adapter is a fragment field rather than part of the view, so its items survive a rebuild
     * of the view.
     */
    private val adapter = ChooserAdapter { presenter.toggleItem(it) }

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View =
        inflater.inflate(R.layout.dialog_chooser, container, false)

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        view.findViewById<RecyclerView>(R.id.rv_items).also {
            it.layoutManager = LinearLayoutManager(context)
            it.adapter = adapter
        }
        view.findViewById<Button>(R.id.btn_download).setOnClickListener { presenter.clickDownload() }
    }

    override fun setTitle(title: String) {
        // The view?. call makes this do nothing when there is no view.
        view?.findViewById<Button>(R.id.btn_download)?.text = title
    }

    override fun setItems(items: List<Any>) {
        adapter.items = items
    }

    override fun showLoading() = dismiss()

    /**
     * The quality dialog is shown on parentFragmentManager without a tag.
     */
    override fun showContent(content: Content) = QualityDialog.newInstance(content).show(parentFragmentManager, null)
}
