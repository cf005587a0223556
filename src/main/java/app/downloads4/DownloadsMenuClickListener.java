/*
 * Click handler for the downloads menu that looks up the fragment's presenter and starts one
 * coroutine flow collection on it. The action code picks the path: 0 branches on the presenter's
 * download status, and anything else observes progress for removal. Each collection is launched in
 * the presenter's scope. The status branches also push a button-state command through the
 * presenter's view state.
 */
package app.downloads4;

import android.view.View;

import app.functional.KProperty;

import flow.DownloadFlow;
import flow.OnEachFlow;
import flow.StatusFlow;

import moxy.PresenterScopeKt;

import net.galvivik.helper.feature.files.children.downloads.menu.DownloadsMenuPresenter;
import net.galvivik.helper.lib.downloads.service.DownloadsManager;

import serialization.CoroutineUtils;

public final class DownloadsMenuClickListener implements View.OnClickListener {
    /**
     * Fixed for each listener: 0 selects the status-driven branch, and every other value selects
     * the progress branch.
     */
    public final int action;
    public final DownloadsMenuFragment fragment;

    public DownloadsMenuClickListener(DownloadsMenuFragment fragment, int action) {
        this.action = action;
        this.fragment = fragment;
    }

    @Override
    public final void onClick(View view) {
        int action = this.action;
        DownloadsMenuFragment fragment = this.fragment;
        switch (action) {
            case 0:
                // Property metadata slot 1 is the key the delegate expects when handing back the
                // presenter.
                KProperty<Object> property = DownloadsMenuFragment.delegatedProperties[1];
                DownloadsMenuPresenter presenter = (DownloadsMenuPresenter) fragment.presenterDelegate.getValue(fragment, property);
                long downloadId = presenter.downloadId;
                DownloadsManager downloadsManager = presenter.downloadsManager;
                int status = presenter.status;
                // Status 2 observes status changes and shows the pause state, while 3 and -1
                // observe completion and show resume or retry. Any other status leaves everything
                // unchanged.
                if (status == 2) {
                    StatusFlow observeStatus = downloadsManager.observeStatus(downloadId);
                    DownloadsMenuPresenter$clickPauseFirst$1 downloadsMenuPresenter$clickPauseFirst$1 = new DownloadsMenuPresenter$clickPauseFirst$1(presenter, null);
                    // Collection runs in the presenter's coroutine scope rather than the
                    // fragment's, and the handler is invoked for each emitted item.
                    CoroutineUtils.launchIn(new OnEachFlow(observeStatus, downloadsMenuPresenter$clickPauseFirst$1), PresenterScopeKt.getPresenterScope(presenter));
                    presenter.getViewState().showPause();
                    return;
                } else if (status == 3) {
                    DownloadFlow observeCompletion = downloadsManager.observeCompletion(downloadId);
                    DownloadsMenuPresenter$clickPauseSecond$1 downloadsMenuPresenter$clickPauseSecond$1 = new DownloadsMenuPresenter$clickPauseSecond$1(presenter, null);
                    CoroutineUtils.launchIn(new OnEachFlow(observeCompletion, downloadsMenuPresenter$clickPauseSecond$1), PresenterScopeKt.getPresenterScope(presenter));
                    presenter.getViewState().showResume();
                    return;
                } else if (status == -1) {
                    DownloadFlow observeCompletion2 = downloadsManager.observeCompletion(downloadId);
                    DownloadsMenuPresenter$clickPauseThird$1 downloadsMenuPresenter$clickPauseThird$1 = new DownloadsMenuPresenter$clickPauseThird$1(presenter, null);
                    CoroutineUtils.launchIn(new OnEachFlow(observeCompletion2, downloadsMenuPresenter$clickPauseThird$1), PresenterScopeKt.getPresenterScope(presenter));
                    presenter.getViewState().showRetry();
                    return;
                } else {
                    return;
                }
            // Any action other than 0 observes the download's progress and runs the remove handler
            // on each emission; unlike the status branch, no view command is sent from here.
            default:
                KProperty<Object> property2 = DownloadsMenuFragment.delegatedProperties[1];
                DownloadsMenuPresenter presenter2 = (DownloadsMenuPresenter) fragment.presenterDelegate.getValue(fragment, property2);
                DownloadFlow observeProgress = presenter2.downloadsManager.observeProgress(presenter2.downloadId);
                DownloadsMenuPresenter$clickRemoveFirst$1 downloadsMenuPresenter$clickRemoveFirst$1 = new DownloadsMenuPresenter$clickRemoveFirst$1(presenter2, null);
                CoroutineUtils.launchIn(new OnEachFlow(observeProgress, downloadsMenuPresenter$clickRemoveFirst$1), PresenterScopeKt.getPresenterScope(presenter2));
                return;
        }
    }
}
