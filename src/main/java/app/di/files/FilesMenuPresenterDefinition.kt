/*
 * Builds a FilesMenuPresenter from the scope's Analytics and Bundle. The constructor takes them by
 * position as Bundle then Analytics, the reverse of the order they are resolved in.
 */
package app.di.files

import android.os.Bundle
import app.drm.Analytics
import net.galvivik.helper.feature.files.menu.FilesMenuPresenter
import org.koin.core.parameter.ParametersHolder
import org.koin.core.scope.Scope

internal class FilesMenuPresenterDefinition : Function2<Scope, ParametersHolder, FilesMenuPresenter> {
    override fun invoke(scope: Scope, parameters: ParametersHolder): FilesMenuPresenter {
        val analytics: Analytics = scope.get()
        val savedState: Bundle = scope.get()

        return FilesMenuPresenter(savedState, analytics)
    }
}
