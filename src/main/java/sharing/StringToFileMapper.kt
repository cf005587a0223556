/*
 * Turns a path string into a File without touching the file system.
 */
package sharing

import java.io.File

object StringToFileMapper : (String) -> File {
    override fun invoke(p1: String): File {
        return File(p1)
    }
}
