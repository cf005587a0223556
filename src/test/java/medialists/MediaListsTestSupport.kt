package medialists

import android.content.ContentProvider
import android.content.ContentValues
import android.database.Cursor
import android.database.MatrixCursor
import android.net.Uri
import android.os.Environment
import android.os.Looper
import android.provider.MediaStore
import android.view.View
import android.widget.FrameLayout
import androidx.appcompat.app.AppCompatActivity
import androidx.fragment.app.Fragment
import androidx.recyclerview.widget.ConcatAdapter
import androidx.recyclerview.widget.RecyclerView
import com.example.savefromNew.R
import org.robolectric.Robolectric
import org.robolectric.Shadows.shadowOf
import zalnovel.FileTypes
import java.io.File

/** Test stand-in for the device's MediaStore: lists the files of the emulated storage by media type. */
class MediaStoreStandIn : ContentProvider() {
    override fun onCreate() = true
    override fun query(uri: Uri, projection: Array<String>?, selection: String?, args: Array<String>?, sort: String?): Cursor {
        val type: (String) -> Boolean = when {
            "video" in uri.pathSegments -> FileTypes::isVideo
            "audio" in uri.pathSegments -> FileTypes::isAudio
            else -> FileTypes::isImage
        }
        val cursor = MatrixCursor(projection)
        Environment.getExternalStorageDirectory().walk().filter { it.isFile && type(it.extension) }.forEach { file ->
            cursor.addRow(projection!!.map {
                when (it) {
                    MediaStore.MediaColumns.DATA -> file.path
                    MediaStore.MediaColumns.DISPLAY_NAME -> file.name
                    MediaStore.MediaColumns.DATE_MODIFIED -> file.lastModified() / 1000
                    MediaStore.MediaColumns.SIZE -> file.length()
                    else -> 60_000L
                }
            })
        }
        return cursor
    }
    override fun getType(uri: Uri): String? = null
    override fun insert(uri: Uri, values: ContentValues?): Uri? = null
    override fun delete(uri: Uri, selection: String?, args: Array<String>?) = 0
    override fun update(uri: Uri, values: ContentValues?, selection: String?, args: Array<String>?) = 0
}

/** A file of [size] bytes in the emulated storage, modified [age] seconds ago. */
fun mediaFile(name: String, age: Long = 0, size: Int = 10): File =
    File(Environment.getExternalStorageDirectory(), "Movies/$name").apply {
        parentFile!!.mkdirs(); writeBytes(ByteArray(size)); setLastModified(System.currentTimeMillis() - age * 1000)
    }

/** The app (App started its Koin wiring), the MediaStore stand-in and an activity with the player container and a list page. */
fun hostList(page: Fragment): AppCompatActivity {
    Robolectric.setupContentProvider(MediaStoreStandIn::class.java, MediaStore.AUTHORITY)
    val activity = Robolectric.buildActivity(AppCompatActivity::class.java).setup().get()
    activity.setContentView(FrameLayout(activity).apply {
        addView(FrameLayout(activity).apply { id = View.generateViewId().also { LIST = it } })
        addView(FrameLayout(activity).apply { id = R.id.fc_media_player_container; visibility = View.GONE })
    })
    activity.supportFragmentManager.beginTransaction().add(LIST, page).commitNow()
    settle()
    return activity
}

private var LIST = 0

/** Lets the IO work and the main looper finish. */
fun settle() = repeat(6) { Thread.sleep(100); shadowOf(Looper.getMainLooper()).idle() }

/** The rows the list shows, as the view objects of its adapters (headers, downloads, files). */
fun Fragment.rows(): List<Any> {
    val list = requireView().findViewById<RecyclerView>(R.id.rv_video)
    return (list.adapter as ConcatAdapter).adapters.flatMap { (it as adapter.BaseAdapter).items }
}

/** Lays the list out and returns the row view of [position] in the whole list. */
fun Fragment.rowView(position: Int): View {
    val list = requireView().findViewById<RecyclerView>(R.id.rv_video)
    list.measure(View.MeasureSpec.makeMeasureSpec(1080, View.MeasureSpec.EXACTLY), View.MeasureSpec.makeMeasureSpec(4000, View.MeasureSpec.EXACTLY))
    list.layout(0, 0, 1080, 4000)
    return list.findViewHolderForAdapterPosition(position)!!.itemView
}
