/*
 * An invokable action that asks the view state to run the sync manager's disable-ads dialog with a
 * fragment manager.
 */
package app.events

import net.galvivik.helper.main.MainPresenter

class ShowDisableAdsDialogAction(val presenter: MainPresenter) : () -> Unit {
    override operator fun invoke() {
        presenter
            .viewState
            .runWithFragmentManager(presenter.syncManager::showDisableAdsDialog)
    }
}
