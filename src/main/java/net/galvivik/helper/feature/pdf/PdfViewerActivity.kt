package net.galvivik.helper.feature.pdf

import android.os.Bundle
import androidx.activity.ComponentActivity
import androidx.appcompat.widget.Toolbar
import androidx.constraintlayout.widget.ConstraintLayout
import app.pdf.PdfViewerView
import app.ui.click.ClickRouter
import by.kirich1409.viewbindingdelegate.viewBinding
import com.example.savefromNew.R
import com.pdfview.PDFView
import imageviewer.MenuItemClickRouter
import imaging.ImageInput
import moxy.MvpAppCompatActivity
import moxy.ktx.moxyPresenter
import org.koin.android.ext.android.get
import pdfbinding.PdfViewerBinding
import pdfdecoding.PdfRegionDecoderFactory
import rootview.ActivityBinding
import sharing.SharingDialogFragment
import viewlookup.ViewFinder
import java.io.File

class PdfViewerActivity : MvpAppCompatActivity(R.layout.activity_pdf_viewer), PdfViewerView {

    // Binds the layout's views, failing on the first required one that is missing
    val binding by viewBinding { activity: ComponentActivity ->
        val view = ActivityBinding.findRootView(activity)
        var missingId = R.id.pdf_view
        val pdfView = ViewFinder.findView(R.id.pdf_view, view) as PDFView?
        if (pdfView != null) {
            missingId = R.id.toolbar
            val toolbar = ViewFinder.findView(R.id.toolbar, view) as Toolbar?
            if (toolbar != null) {
                return@viewBinding PdfViewerBinding(view as ConstraintLayout, pdfView, toolbar)
            }
        }
        val resourceName = view.resources.getResourceName(missingId)
        throw NullPointerException("Missing required view with ID: " + resourceName)
    }
    val presenter by moxyPresenter {
        get<PdfViewerPresenter>(parameters = PdfViewerExtrasProvider(this))
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.activity_pdf_viewer)

        with(binding.toolbar) {
            setNavigationOnClickListener(ClickRouter(this@PdfViewerActivity, 24))
            menu.findItem(R.id.action_share)
                .setOnMenuItemClickListener(MenuItemClickRouter(this@PdfViewerActivity, 2))
        }
    }

    override fun showLoading() {
        binding.toolbar.menu.findItem(R.id.action_share).isVisible = true
    }

    override fun showError(path: String) {
        val pdfView = binding.pdfView
        val file = File(path)
        pdfView.I0 = file
        val source = ImageInput.fromUri(file.path)
        pdfView.setRegionDecoderFactory(PdfRegionDecoderFactory(pdfView))
        pdfView.setImage(source)
    }

    override fun showRetry() {
        finish()
    }

    override fun showFile(path: String) {
        SharingDialogFragment
            .newInstance(
                "request_key_share",
                listOf(path)
            )
            .show(supportFragmentManager, null)
    }

    override fun showTitle(title: String?) {
        binding.toolbar.title = title
    }
}
