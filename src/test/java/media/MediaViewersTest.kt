/*
 * Builds ImageViewerActivity and PdfViewerActivity straight from their intents, then drives their
 * toolbar menus and dialogs. The image test pages through three real PNGs, deletes one through
 * DeleteFileDialog and checks the disk and the pager, then opens sharing. The PDF tests cover
 * three inputs: a file_path extra, a raw: document URI and a share without a stream. A share
 * request shows up as a SharingDialogFragment in the activity's fragment manager, and settle
 * drains the pending work after each step.
 */
package media

import android.app.Application
import android.content.DialogInterface
import android.content.Intent
import android.graphics.Bitmap
import android.os.Looper
import androidx.appcompat.app.AlertDialog
import androidx.appcompat.widget.Toolbar
import androidx.test.core.app.ApplicationProvider
import androidx.viewpager2.widget.ViewPager2
import com.example.savefromNew.R
import com.pdfview.PDFView
import delete.DeleteFileDialog
import net.galvivik.helper.feature.imageviewer.ImageViewerActivity
import net.galvivik.helper.feature.pdf.PdfViewerActivity
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertNull
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.koin.core.context.stopKoin
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import sharing.SharingDialogFragment
import java.io.File
import java.time.Duration

@RunWith(RobolectricTestRunner::class)
class MediaViewersTest {
    /**
     * Stops the Koin context the application started, so each test begins with a fresh one.
     */
    @After fun tearDown() { stopKoin() }

    /**
     * Creates dir if needed and writes a 4x4 PNG under name, returning the File.
     */
    private fun image(dir: File, name: String) = File(dir.apply { mkdirs() }, name).apply {
        outputStream().use { Bitmap.createBitmap(4, 4, Bitmap.Config.ARGB_8888).compress(Bitmap.CompressFormat.PNG, 100, it) }
    }

    @Test fun imageViewerSwipesDeletesAPageAndShares() {
        val app = ApplicationProvider.getApplicationContext<Application>()
        // Three images in filesDir/img, handed to the viewer as path strings in this order.
        val images = listOf("a.png", "b.png", "c.png").map { image(File(app.filesDir, "img"), it).path }
        // The viewer opens at index 1, so the pager starts on b.png.
        val activity = Robolectric.buildActivity(ImageViewerActivity::class.java, ImageViewerActivity.createIntent(app, images, 1, true)).setup().get()
        settle()
        val pager = activity.findViewById<ViewPager2>(R.id.view_pager_images)
        assertEquals(3, pager.adapter!!.itemCount)
        assertEquals(1, pager.currentItem)
        // Jumps without animation to index 2 (c.png), so the delete below targets images[2].
        pager.setCurrentItem(2, false)
        val toolbar = activity.findViewById<Toolbar>(R.id.toolbar)
        assertTrue(toolbar.menu.findItem(R.id.action_delete).isVisible) // the lists pass true and show the delete button
        toolbar.menu.performIdentifierAction(R.id.action_delete, 0)
        settle()
        // Registered after the dialog appears but before confirming, because the deletion goes
        // through MediaStore.AUTHORITY; MediaStoreStandIn's delete reports 0 rows.
        Robolectric.setupContentProvider(medialists.MediaStoreStandIn::class.java, android.provider.MediaStore.AUTHORITY)
        val dialog = activity.supportFragmentManager.fragments.filterIsInstance<DeleteFileDialog>().single().dialog as AlertDialog
        // Confirming starts the deletion, which runs after the pause that idleFor covers below.
        dialog.getButton(DialogInterface.BUTTON_POSITIVE).performClick()
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(300)) // the dialog's 200 ms pause before deleting
        settle()
        // c.png must be gone from disk, and the pager must have dropped its page: 3 pages minus 1
        // leaves 2, with the current item at index 1, the new last page.
        assertFalse(File(images[2]).exists())
        assertEquals(2, pager.adapter!!.itemCount)
        assertEquals(1, pager.currentItem)
        // Sharing is checked on the page left after the delete.
        toolbar.menu.performIdentifierAction(R.id.action_share, 0)
        settle()
        assertTrue(activity.supportFragmentManager.fragments.any { it is SharingDialogFragment })
    }

    /** A share with no file stream (text only) opens the viewer empty instead of crashing it. */
    @Test fun pdfViewerSharedWithoutAFileOpensEmpty() {
        val app = ApplicationProvider.getApplicationContext<Application>()
        // ACTION_SEND with only EXTRA_TEXT carries neither data nor EXTRA_STREAM, so the viewer
        // has no file to find.
        val intent = Intent(Intent.ACTION_SEND).setClass(app, PdfViewerActivity::class.java).setType("application/pdf").putExtra(Intent.EXTRA_TEXT, "guide")
        val activity = Robolectric.buildActivity(PdfViewerActivity::class.java, intent).setup().get()
        settle()
        // No file reaches PDFView, and the activity still gets through setup.
        assertNull(activity.findViewById<PDFView>(R.id.pdf_view).file)
    }

    @Test fun pdfViewerShowsTheFileWithItsTitleAndShares() {
        val app = ApplicationProvider.getApplicationContext<Application>()
        val pdf = File(app.filesDir, "guide.pdf").apply { writeText("%PDF-1.4\n%%EOF\n") }
        // The PDF path is given as a plain string extra under file_path.
        val intent = Intent(app, PdfViewerActivity::class.java).putExtra("file_path", pdf.path)
        val activity = Robolectric.buildActivity(PdfViewerActivity::class.java, intent).setup().get()
        settle()
        val toolbar = activity.findViewById<Toolbar>(R.id.toolbar)
        // The toolbar title is the file's name, not its full path.
        assertEquals("guide.pdf", toolbar.title)
        assertEquals(pdf, activity.findViewById<PDFView>(R.id.pdf_view).file)
        // The share action must be visible before it is invoked.
        assertTrue(toolbar.menu.findItem(R.id.action_share).isVisible)
        toolbar.menu.performIdentifierAction(R.id.action_share, 0)
        settle()
        assertTrue(activity.supportFragmentManager.fragments.any { it is SharingDialogFragment })
    }

    /** A PDF opened from the Downloads app (a raw: document path) shows and shares the file itself. */
    @Test fun pdfViewerOpenedFromADocumentUriSharesTheFile() {
        val app = ApplicationProvider.getApplicationContext<Application>()
        val pdf = File(app.filesDir, "guide.pdf").apply { writeText("%PDF-1.4\n%%EOF\n") }
        // A Downloads document URI whose id is "raw:" followed by the absolute path of the written
        // file.
        val uri = android.net.Uri.parse("content://com.android.providers.downloads.documents/document/raw:${pdf.path}")
        val intent = Intent(Intent.ACTION_VIEW, uri).setClass(app, PdfViewerActivity::class.java)
        val activity = Robolectric.buildActivity(PdfViewerActivity::class.java, intent).setup().get()
        settle()
        assertEquals(pdf, activity.findViewById<PDFView>(R.id.pdf_view).file)
        activity.findViewById<Toolbar>(R.id.toolbar).menu.performIdentifierAction(R.id.action_share, 0)
        settle()
        val sharing = activity.supportFragmentManager.fragments.filterIsInstance<SharingDialogFragment>().single()
        // The share dialog gets the resolved file path, not the content URI it was opened with.
        assertEquals(listOf(pdf.path), sharing.requireArguments().getStringArrayList("argument_paths"))
    }
}
