/*
 * Creates a new YtFeedNoticePresenter on each invoke, taking nothing from the scope or the
 * parameters.
 */
package inject

import net.galvivik.helper.browser.browser.notice.ribbon.YtFeedNoticePresenter
import org.koin.core.parameter.ParametersHolder
import org.koin.core.scope.Scope

class YtFeedNoticePresenterFactory :
  (Scope, ParametersHolder) -> YtFeedNoticePresenter {
  override fun invoke(scope: Scope,
                      p: ParametersHolder): YtFeedNoticePresenter = YtFeedNoticePresenter()
}
