/*
 * Passed as the parameter lambda to get, so FileFormatter.format(dialog) runs only when the
 * presenter is actually created.
 */
package files.moveto.view

import zalnovel.FileFormatter
import org.koin.core.parameter.ParametersHolder

// Koin parameters for creating the presenter
internal class FilePathProvider(private val dialog: FileMoveToDialog) : () -> ParametersHolder {
    override fun invoke(): ParametersHolder {
        return FileFormatter.format(dialog)
    }
}
