/*
 * Shows a PDF from a path chosen by PdfViewerPresenter and offers a share action in the toolbar.
 * The presenter is resolved from Koin with the launching intent as its parameter. It drives the
 * view through show methods: showError renders the file into the PDF view, showTitle sets the
 * toolbar title and showLoading reveals the share item. The toolbar's navigation button goes
 * through the view state to showRetry, which closes the activity.
 */
package net.galvivik.helper.feature.pdf

import android.os.Bundle
import androidx.activity.ComponentActivity
import androidx.appcompat.widget.Toolbar
import androidx.constraintlayout.widget.ConstraintLayout
import app.pdf.PdfViewerView
import by.kirich1409.viewbindingdelegate.viewBinding
import com.example.savefromNew.R
import com.pdfview.PDFView
import imageviewer.MenuItemClickRouter
import moxy.MvpAppCompatActivity
import moxy.ktx.moxyPresenter
import org.koin.android.ext.android.get
import pdfbinding.PdfViewerBinding
import by.kirich1409.viewbindingdelegate.internal.findRootView
import sharing.SharingDialogFragment
import androidx.viewbinding.ViewBindings
import java.io.File

class PdfViewerActivity : MvpAppCompatActivity(R.layout.activity_pdf_viewer), PdfViewerView {

    // Binds the layout's views, failing on the first required one that is missing
    val binding by viewBinding { activity: ComponentActivity ->
        val view = findRootView(activity)
        var missingId = R.id.pdf_view
        val pdfView = ViewBindings.findChildViewById<PDFView>(view, R.id.pdf_view)
        if (pdfView != null) {
            missingId = R.id.toolbar
            val toolbar = ViewBindings.findChildViewById<Toolbar>(view, R.id.toolbar)
            if (toolbar != null) {
                return@viewBinding PdfViewerBinding(view as ConstraintLayout, pdfView, toolbar)
            }
        }
        val resourceName = view.resources.getResourceName(missingId)
        throw NullPointerException("Missing required view with ID: " + resourceName)
    }
    val presenter by moxyPresenter {
        // PdfViewerExtrasProvider wraps this activity's intent in a Koin ParametersHolder for the
        // presenter's construction.
        get<PdfViewerPresenter>(parameters = PdfViewerExtrasProvider(this))
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.activity_pdf_viewer)

        with(binding.toolbar) {
            setNavigationOnClickListener { presenter.viewState.showRetry() }
            // Clicks on the share item are handed to MenuItemClickRouter, built with this activity
            // and 2.
            menu.findItem(R.id.action_share)
                .setOnMenuItemClickListener(MenuItemClickRouter(this@PdfViewerActivity, 2))
        }
    }

    override fun showLoading() {
        binding.toolbar.menu.findItem(R.id.action_share).isVisible = true
    }

    override fun showError(path: String) {
        // Loads the file at the given path into the PDF view; the presenter passes the already
        // corrected path.
        binding.pdfView.fromFile(File(path)).show()
    }

    override fun showRetry() {
        finish()
    }

    override fun showFile(path: String) {
        // Opens a sharing dialog for the single given path under the request key
        // "request_key_share".
        SharingDialogFragment
            .newInstance(
                "request_key_share",
                listOf(path)
            )
            .show(supportFragmentManager, null)
    }

    override fun showTitle(title: String) {
        binding.toolbar.title = title
    }
}
