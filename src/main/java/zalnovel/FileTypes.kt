/*
 * Classifies a file by its extension and reads the duration or resolution shown for it. The
 * extension lists hold lower-case values and each is* check lowers its input first, except
 * isFolder, which compares with FOLDER exactly; getExtension supplies the value these checks take.
 * Metadata reads go through retrieve, which releases its MediaMetadataRetriever on every path and
 * turns a failed read into null, so the public readers return 0 or an empty string instead of
 * throwing.
 */
package zalnovel

import android.content.Context
import android.graphics.BitmapFactory
import android.media.MediaMetadataRetriever
import android.media.MediaScannerConnection
import android.net.Uri
import androidx.core.content.FileProvider
import java.io.File

/**
 * File kinds by extension (lower or upper case) and the metadata the lists and dialogs show.
 * A folder is a FileItem whose extension is FOLDER.
 */
object FileTypes {
    const val FOLDER = "folder"
    @JvmField val audio = listOf("mp3", "m4a", "aac", "wav", "ogg", "oga", "opus", "flac", "wma", "amr")
    @JvmField val video = listOf("mp4", "3gp", "webm", "mkv", "avi", "mov", "m4v", "flv", "ts", "mpeg", "mpg")
    @JvmField val files = listOf("jpg", "jpeg", "png", "gif", "webp", "bmp", "heic")
    val audioTypes get() = audio
    val videoTypes get() = video
    val imageTypes get() = files
    @JvmField val documents = listOf("pdf", "doc", "docx", "xls", "xlsx", "ppt", "pptx", "odt", "ods", "odp", "rtf", "txt", "csv", "epub")
    private val ignored = listOf("tmp", "part", "crdownload", "download")

    private fun String.low() = lowercase()
    @JvmStatic fun isAudio(ext: String) = ext.low() in audio
    @JvmStatic fun isVideo(ext: String) = ext.low() in video
    @JvmStatic fun isImage(ext: String) = ext.low() in files
    @JvmStatic fun isDocument(ext: String) = ext.low() in documents
    @JvmStatic fun isPdf(ext: String) = ext.low() == "pdf"
    /**
     * Case-sensitive: only the exact value of FOLDER counts.
     */
    @JvmStatic fun isFolder(ext: String) = ext == FOLDER
    /** Audio or video: what the media player plays. */
    @JvmStatic fun isMedia(ext: String) = isAudio(ext) || isVideo(ext)
    @JvmStatic fun isMediaExtension(ext: String) = isMedia(ext) || isImage(ext)
    @JvmStatic fun isVideoOrImage(ext: String) = isVideo(ext) || isImage(ext)
    /**
     * Audio is left out: only video and image extensions pass.
     */
    @JvmStatic fun isStartAllowed(ext: String) = isVideoOrImage(ext)
    @JvmStatic fun isShareDisabled(ext: String) = isFolder(ext)
    @JvmStatic fun isIgnoredExtension(ext: String) = ext.low() in ignored

    /**
     * Takes the last path segment first, so a dot in a folder name is ignored; no dot gives an
     * empty string. Examples: /x/clip.MP4 gives MP4 with its case kept, /a.b/readme gives an empty
     * string, and archive.tar.gz gives gz.
     */
    @JvmStatic fun getExtension(path: String) = path.substringAfterLast('/').substringAfterLast('.', "")
    @JvmStatic fun getFileName(path: String) = path.substringAfterLast('/')
    @JvmStatic fun fileName(path: String) = getFileName(path)
    @JvmStatic fun displayName(path: String) = getFileName(path)

    @JvmStatic fun getDuration(file: File): Long = retrieve(file) {
        it.extractMetadata(MediaMetadataRetriever.METADATA_KEY_DURATION)?.toLongOrNull()
    } ?: 0L

    @JvmStatic fun getVideoResolution(file: File): String = retrieve(file) {
        val w = it.extractMetadata(MediaMetadataRetriever.METADATA_KEY_VIDEO_WIDTH)
        val h = it.extractMetadata(MediaMetadataRetriever.METADATA_KEY_VIDEO_HEIGHT)
        if (w != null && h != null) "${w}x$h" else null
    } ?: ""

    @JvmStatic fun getImageResolution(file: File): String {
        // Decodes only the bounds, so no pixels are loaded; outWidth stays at or below zero when
        // the file can't be decoded, which the check below maps to an empty string.
        val options = BitmapFactory.Options().apply { inJustDecodeBounds = true }
        BitmapFactory.decodeFile(file.path, options)
        return if (options.outWidth > 0) "${options.outWidth}x${options.outHeight}" else ""
    }

    private fun <T> retrieve(file: File, read: (MediaMetadataRetriever) -> T?): T? {
        val retriever = MediaMetadataRetriever()
        return try {
            retriever.setDataSource(file.path)
            read(retriever)
        } catch (e: RuntimeException) {
            null
        } finally {
            retriever.release()
        }
    }

    /** A content Uri of the app's FileProvider for [file]. */
    @JvmStatic fun getFileUri(context: Context, authority: String, file: File): Uri =
        FileProvider.getUriForFile(context, authority, file)

    /**
     * context must not be null: the !! throws a NullPointerException before FileProvider is
     * reached.
     */
    @JvmStatic fun toUri(context: Context?, authority: String, file: File): Uri = getFileUri(context!!, authority, file)

    @JvmStatic fun scanFile(file: File, context: Context) {
        // The scan runs after this returns; no MIME type and no completion callback are given.
        MediaScannerConnection.scanFile(context, arrayOf(file.path), null, null)
    }
}
