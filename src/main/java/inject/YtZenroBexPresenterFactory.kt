/*
 * Creates a new YtZenroBexPresenter on each invoke, taking nothing from the scope or the
 * parameters.
 */
package inject

import net.galvivik.helper.browser.browser.notice.video.YtZenroBexPresenter
import org.koin.core.parameter.ParametersHolder
import org.koin.core.scope.Scope

class YtZenroBexPresenterFactory :
  (Scope, ParametersHolder) -> YtZenroBexPresenter {
  override fun invoke(scope: Scope,
                      p: ParametersHolder): YtZenroBexPresenter = YtZenroBexPresenter()
}
