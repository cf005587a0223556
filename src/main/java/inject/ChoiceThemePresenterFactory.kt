/*
 * Builds a ChoiceThemePresenter from three scope dependencies passed by name. DarkThemeFlow goes
 * to themeSettings and BadgesCountUseCase goes to themeProvider, so the parameter names do not
 * match the types given to them.
 */
package inject

import app.badges.BadgesCountUseCase
import app.badges.DarkThemeFlow
import app.drm.Analytics
import net.galvivik.helper.browser.settings.theme.ChoiceThemePresenter
import org.koin.core.parameter.ParametersHolder
import org.koin.core.scope.Scope

class ChoiceThemePresenterFactory :
  (Scope, ParametersHolder) -> ChoiceThemePresenter {
  override fun invoke(scope: Scope,
                      p: ParametersHolder): ChoiceThemePresenter {
    val t0 = scope.get<Analytics>()
    val t1 = scope.get<DarkThemeFlow>()
    val t2 = scope.get<BadgesCountUseCase>()
    return ChoiceThemePresenter(analytics = t0, themeSettings = t1,
        themeProvider = t2)
  }
}
