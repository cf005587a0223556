package files.menu

import com.adcolony.sdk.l0_2
import inject.presenterParameters
import net.galvivik.helper.feature.files.menu.FilesMenuPresenter

/**
 * Поставщик для Moxy делегата
 */
class PresenterProvider(private val owner: FilesMenuDialog) : () -> FilesMenuPresenter {
    override fun invoke(): FilesMenuPresenter {
        // Wrapped in a lambda so the parameters are built only when asked for.
        val parameters = { presenterParameters(owner) }
        // The cast throws ClassCastException if anything other than FilesMenuPresenter comes back.
        return l0_2.q(owner).a(parameters, FilesMenuPresenter::class, null) as FilesMenuPresenter
    }
}
