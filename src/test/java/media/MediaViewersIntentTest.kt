/*
 * Opens the app's viewers the way another app would, so the manifest's intent filters decide which
 * activity handles each image or PDF. open resolves the intent through the package manager and
 * builds the matching class by name with Robolectric. It also records each activity in started, so
 * tearDown can finish them all, let pending work settle and stop Koin. The test then reads what
 * the viewer shows: the URI argument of the ImageViewerFragment, or the toolbar title and the File
 * held by PDFView.
 */
package media

import android.app.Activity
import android.app.Application
import android.content.Intent
import android.graphics.Bitmap
import android.net.Uri
import androidx.appcompat.widget.Toolbar
import androidx.test.core.app.ApplicationProvider
import browser.waitFor
import com.example.savefromNew.R
import com.github.chrisbanes.photoview.PhotoView
import com.pdfview.PDFView
import imageviewer.ImageViewerFragment
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.koin.core.context.stopKoin
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import zalnovel.FileTypes
import java.io.File

/** Another app hands the app an image or a PDF; App (the manifest's application) runs, the intent filters pick the viewer. */
@RunWith(RobolectricTestRunner::class)
class MediaViewersIntentTest {
    private val app = ApplicationProvider.getApplicationContext<Application>()
    /**
     * Every activity open creates; tearDown finishes each one so none outlives the test.
     */
    private val started = mutableListOf<Activity>()
    /**
     * Koin's global context is stopped so the next test's application starts from an empty one.
     */
    @After fun tearDown() { started.forEach { it.finish() }; settle(); stopKoin() }

    private fun open(intent: Intent): Activity {
        // With flags 0 the package manager returns the activity the manifest's filters pick for
        // this action, data and type; the !! fails the test at once if nothing matches.
        val info = app.packageManager.resolveActivity(intent, 0)!!.activityInfo
        // setClassName makes the intent explicit for the resolved class, so the built activity
        // receives the same data, type and extras; setup runs it through create, start and resume.
        return Robolectric.buildActivity(Class.forName(info.name).asSubclass(Activity::class.java), intent.setClassName(app, info.name))
            .setup().get().also { started += it; settle() }
    }

    /**
     * single() fails unless the activity holds exactly one ImageViewerFragment; the result is the
     * string it was given under argument_uri.
     */
    private fun shownImage(activity: Activity) = (activity as androidx.fragment.app.FragmentActivity).supportFragmentManager
        .fragments.filterIsInstance<ImageViewerFragment>().single().requireArguments().getString("argument_uri")

    @Test fun outsideAppsOpenAnImageAndAPdf() {
        // As a gallery sends it: a content URI, which the viewer reads through a ParcelFileDescriptor.
        val png = FileTypes.getFileUri(app, app.packageName, File(app.filesDir, "shot.png").apply {
            // A real 4x4 PNG, so the viewer has decodable bytes behind the content URI.
            outputStream().use { Bitmap.createBitmap(4, 4, Bitmap.Config.ARGB_8888).compress(Bitmap.CompressFormat.PNG, 100, it) }
        })
        val viewer = open(Intent(Intent.ACTION_VIEW).setDataAndType(png, "image/png"))
        assertEquals(png.toString(), shownImage(viewer))
        // Waits until PhotoView has a drawable, which shows the image was actually read and
        // decoded, not just routed.
        waitFor { viewer.findViewById<PhotoView>(R.id.image_view_image).drawable }
        val stream = Uri.parse("content://com.example.gallery/media/7")
        // ACTION_SEND puts the URI in EXTRA_STREAM instead of the data field; no provider serves
        // this authority, so only the handed-over argument is checked.
        val sent = Intent(Intent.ACTION_SEND).setType("image/jpeg").putExtra(Intent.EXTRA_STREAM, stream)
        assertEquals(stream.toString(), shownImage(open(sent)))
        // A download app's document URI carries the file's path after "raw:".
        val pdf = File(app.filesDir, "guide.pdf").apply { writeText("%PDF-1.4\n%%EOF\n") }
        // The file's absolute path follows "raw:", for example raw:/data/.../files/guide.pdf.
        val doc = Uri.parse("content://com.android.providers.downloads.documents/document/raw:${pdf.path}")
        val activity = open(Intent(Intent.ACTION_VIEW).setDataAndType(doc, "application/pdf"))
        assertEquals("guide.pdf", activity.findViewById<Toolbar>(R.id.toolbar).title)
        // PDFView is expected to hold the File at that path, not a copy of the stream.
        assertEquals(pdf, activity.findViewById<PDFView>(R.id.pdf_view).file)
    }
}
