/*
 * Builds a ChooserPresenter from three dependencies looked up by type in the scope; params go
 * unused.
 */
package inject

import net.galvivik.helper.browser.chooser.ChooserPresenter
import org.koin.core.parameter.ParametersHolder
import org.koin.core.scope.Scope

class ChooserPresenterFactory : (Scope, ParametersHolder) -> ChooserPresenter {
    override fun invoke(scope: Scope, params: ParametersHolder): ChooserPresenter {
        // Each lookup's type is inferred from the constructor parameter at that position.
        return ChooserPresenter(
            scope.get(),
            scope.get(),
            scope.get(),
        )
    }
}
