/*
 * Predicate object that accepts a File only when it is a directory.
 */
package sharing

import java.io.File

object DirectoryFilter : (File) -> Boolean {
    override fun invoke(p1: File): Boolean {
        return p1.isDirectory
    }
}
