package pdfbinding

import androidx.appcompat.widget.Toolbar
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.viewbinding.ViewBinding
import com.pdfview.PDFView

/** View binding of layout activity_pdf_viewer, built by PdfViewerActivity's binder. */
class PdfViewerBinding(private val rootView: ConstraintLayout, val pdfView: PDFView, val toolbar: Toolbar) : ViewBinding {
    override fun getRoot(): ConstraintLayout = rootView
}
