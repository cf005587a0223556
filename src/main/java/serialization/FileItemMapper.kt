/*
 * Maps file paths and FileItems to what a row shows. typeRes picks an icon by extension; iconRes
 * first checks on disk whether the path is a directory. getDescription joins a date with a size or
 * a folder's item count, and getTitle names a folder. Several members only call through to
 * typeRes, getFilesCount or getDescription.
 */
package serialization

import android.content.Context
import android.os.Environment
import app.viewmodel.FileItem
import com.example.savefromNew.R
import zalnovel.FileFormatter
import zalnovel.FileTypes
import java.io.File
import java.text.SimpleDateFormat
import java.util.Date
import java.util.Locale

/**
 * What a file row shows: its type icon, its description (date and size, or a folder's item
 * count) and a folder's title.
 */
object FileItemMapper {
    /**
     * The checks run in order, so an extension that FileTypes puts in two groups takes the first:
     * folder, then audio, video, image and pdf. Anything unmatched gets the document icon.
     */
    fun typeRes(ext: String) = when {
        FileTypes.isFolder(ext) -> R.drawable.ic_app_type_folder
        FileTypes.isAudio(ext) -> R.drawable.ic_app_type_audio
        FileTypes.isVideo(ext) -> R.drawable.ic_app_type_video
        FileTypes.isImage(ext) -> R.drawable.ic_app_type_image
        FileTypes.isPdf(ext) -> R.drawable.ic_app_type_pdf
        else -> R.drawable.ic_app_type_document
    }
    fun getPlaceholder(ext: String) = typeRes(ext)
    fun placeholderOf(ext: String) = typeRes(ext)
    /**
     * A directory on disk gets the folder icon whatever its name. Anything else is judged by the
     * extension of its path.
     */
    fun iconRes(path: String) = typeRes(if (File(path).isDirectory) FileTypes.FOLDER else FileTypes.getExtension(path))

    /**
     * listFiles gives null for a non-directory or an unreadable one, and both count as 0.
     */
    fun getFilesCount(path: String) = File(path).listFiles()?.size ?: 0
    fun thumbnailOf(path: String) = getFilesCount(path)

    fun getDescription(item: FileItem, context: Context): String {
        // Builds a new SimpleDateFormat on each call, using the device locale and time zone. For
        // example, 0 gives "01.01.1970" in UTC.
        val date = SimpleDateFormat("dd.MM.yyyy", Locale.getDefault()).format(Date(item.date))
        return if (FileTypes.isFolder(item.extension)) {
            // The count is read from disk when the text is formatted. It is passed twice: once to
            // pick the plural form and once as its number.
            val count = getFilesCount(item.path)
            "$date · " + context.resources.getQuantityString(R.plurals.app_files, count, count)
        } else "$date · " + FileFormatter.formatSize(item.size)
    }
    fun descriptionOf(item: FileItem, context: Context) = getDescription(item, context)
    fun formatInfo(item: FileItem, context: Context) = getDescription(item, context)

    /** The last segment of the path; the storage root is titled as the Files tab. */
    fun getTitle(context: Context, path: String): String =
        if (path.isEmpty() || File(path) == Environment.getExternalStorageDirectory()) context.getString(R.string.navigation_files)
        else path.trimEnd('/').substringAfterLast('/')
}
