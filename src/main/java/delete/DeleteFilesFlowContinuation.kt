/*
 * Deletes each file and emits one Unit after the loop, whether or not the deletions succeeded. An
 * empty list emits at once.
 */
package delete

import android.content.Context
import java.io.File
import java.io.IOException
import kotlinx.coroutines.flow.FlowCollector

suspend fun FlowCollector<Unit>.deleteFilesFlow(filesToDelete: List<File>, context: Context) {
    filesToDelete.forEach {
        val deletedFile = it.delete()
        if (!deletedFile) {
            try {
                // A failed canonical path lookup is ignored so that the next fallback still runs.
                it.canonicalFile.delete()
            } catch (e: IOException) {}
            // Falls back to the app's private file storage
            if (it.exists()) context.applicationContext.deleteFile(it.name)
        }
    }
    emit(Unit)
}
