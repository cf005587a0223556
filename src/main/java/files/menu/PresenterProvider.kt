/*
 * Builds the files-menu presenter from Koin whenever the Moxy delegate needs a new one, passing a
 * parameters definition that FileFormatter.format derives from the owning dialog.
 */
package files.menu

import org.koin.android.ext.android.getKoin
import zalnovel.FileFormatter
import net.galvivik.helper.feature.files.menu.FilesMenuPresenter

/**
 * Поставщик для Moxy делегата
 */
class PresenterProvider(private val owner: FilesMenuDialog) : () -> FilesMenuPresenter {
    override fun invoke(): FilesMenuPresenter {
        val parameters = { FileFormatter.format(owner) }
        return owner.getKoin().get(parameters = parameters)
    }
}
