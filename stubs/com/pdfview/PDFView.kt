package com.pdfview

import android.content.Context
import android.graphics.Bitmap
import android.graphics.Color
import android.graphics.pdf.PdfRenderer
import android.os.ParcelFileDescriptor
import android.util.AttributeSet
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.ScrollView
import java.io.File

/**
 * Stand-in for PDFView of com.dmitryborodin:pdfview-android (not served by Maven Central): the
 * called members fromFile(file).show(), rendering every page with Android's PdfRenderer into a
 * scrolling column of images.
 */
class PDFView(context: Context, attrs: AttributeSet?) : ScrollView(context, attrs) {
    private val pages = LinearLayout(context).apply { orientation = LinearLayout.VERTICAL }
    var file: File? = null
        private set

    init {
        addView(pages)
    }

    fun fromFile(file: File): PDFView = apply { this.file = file }

    fun show() {
        pages.removeAllViews()
        val source = file ?: return
        // Where the host has no PdfRenderer (e.g. under Robolectric, whose JVM lacks libcore's FileDescriptor members), the view stays empty.
        val renderer = try { PdfRenderer(ParcelFileDescriptor.open(source, ParcelFileDescriptor.MODE_READ_ONLY)) } catch (e: RuntimeException) { return } catch (e: LinkageError) { return }
        renderer.use { renderer ->
            for (i in 0 until renderer.pageCount) renderer.openPage(i).use { page ->
                val bitmap = Bitmap.createBitmap(page.width * 2, page.height * 2, Bitmap.Config.ARGB_8888)
                bitmap.eraseColor(Color.WHITE)
                page.render(bitmap, null, null, PdfRenderer.Page.RENDER_MODE_FOR_DISPLAY)
                pages.addView(ImageView(context).apply { adjustViewBounds = true; setImageBitmap(bitmap) })
            }
        }
    }
}
