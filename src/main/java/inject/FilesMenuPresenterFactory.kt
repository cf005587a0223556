/*
 * Creates a FilesMenuPresenter from an Analytics instance and a Bundle, both resolved from the
 * scope.
 */
package inject

import app.drm.Analytics
import android.os.Bundle
import net.galvivik.helper.files.dialogs.menu.FilesMenuPresenter
import org.koin.core.parameter.ParametersHolder
import org.koin.core.scope.Scope

class FilesMenuPresenterFactory : (Scope, ParametersHolder) -> FilesMenuPresenter {
    override fun invoke(scope: Scope, params: ParametersHolder): FilesMenuPresenter {
        val analytics: Analytics = scope.get()
        // Comes from the scope rather than params, so a Bundle must be defined where this factory
        // runs.
        val bundle: Bundle = scope.get()
        // Passed bundle first, following the constructor's order.
        return FilesMenuPresenter(
            bundle,
            analytics,
        )
    }
}
