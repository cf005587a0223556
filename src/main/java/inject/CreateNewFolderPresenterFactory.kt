/*
 * Creates a CreateNewFolderPresenter from an Analytics instance and a Bundle, both resolved from
 * the scope.
 */
package inject

import app.drm.Analytics
import android.os.Bundle
import net.galvivik.helper.files.children.allfiles.createfolder.CreateNewFolderPresenter
import org.koin.core.parameter.ParametersHolder
import org.koin.core.scope.Scope

class CreateNewFolderPresenterFactory : (Scope, ParametersHolder) -> CreateNewFolderPresenter {
    override fun invoke(scope: Scope, params: ParametersHolder): CreateNewFolderPresenter {
        val analytics: Analytics = scope.get()
        // Taken from the scope, not from params, so the invoking scope must define a Bundle.
        val bundle: Bundle = scope.get()
        // Arguments go in bundle-then-analytics order, matching the constructor rather than the
        // lookup order.
        return CreateNewFolderPresenter(
            bundle,
            analytics,
        )
    }
}
