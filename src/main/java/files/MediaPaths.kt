package files

import android.content.Context
import android.provider.MediaStore
import zalnovel.FileTypes
import java.io.File

/** Media tests used on deletion: an extension, or a path by its extension. */
fun String.isMediaFileName() = FileTypes.isMediaExtension(this)
fun String.isMediaPath() = FileTypes.isMediaExtension(FileTypes.getExtension(this))
fun String.isDownloadPath() = contains("/Download")

/** Drops this file's row from the MediaStore. */
fun File.removeFromMediaStore(context: Context) {
    context.contentResolver.delete(MediaStore.Files.getContentUri("external"), "${MediaStore.MediaColumns.DATA}=?", arrayOf(path))
}
