/*
 * Handles taps in the downloads menu by fetching the fragment's presenter and asking its
 * DownloadsManager to act on the presenter's current download. A listener built with kind 0
 * resumes or stops the download according to the presenter's status and switches the menu button;
 * any other kind removes the download. Each manager call result is wrapped in a new pair with a
 * lambda that holds the presenter, and that pair is handed to d0_2.H along with the presenter's
 * coroutine scope.
 */
package app.downloads2;

import android.view.View;

import serialization.d0_2;

import app.functional.e_2;

import moxy.PresenterScopeKt;

import net.galvivik.helper.files.downloads.menu.DownloadsMenuPresenter;
import net.galvivik.helper.lib.downloads.service.DownloadsManager;

import qg.b0_2;
import qg.p;
import qg.q0_2;

public final class DownloadsMenuClickListener implements View.OnClickListener {
   /**
    * Selects the action: 0 gives the resume/stop toggle, and any other value gives removal.
    */
   public final int kind;
   public final DownloadsMenuFragment holder;

   public DownloadsMenuClickListener(DownloadsMenuFragment holder, int kind) {
      this.kind = kind;
      this.holder = holder;
   }

   @Override
   public final void onClick(View view) {
      int kind = this.kind;
      DownloadsMenuFragment fragment = this.holder;
      switch(kind) {
      case 0: {
         // The presenter is read through the fragment's delegated property at index 1 on every
         // click, so the click acts on whichever presenter the fragment holds at tap time.
         e_2<Object> property = DownloadsMenuFragment.delegatedProperties[1];
         DownloadsMenuPresenter presenter = (DownloadsMenuPresenter)fragment.presenterDelegate.getValue(fragment, property);
         long downloadId = presenter.downloadId;
         DownloadsManager manager = presenter.downloadsManager;
         int status = presenter.status;
         // The action taken and the menu state shown depend on the current download status.
         if (status == 2) {
            q0_2 resumeFlow = manager.resume(downloadId);
            DownloadResumedLambda onResumed = new DownloadResumedLambda(presenter, null);
            d0_2.H(new p(resumeFlow, onResumed), PresenterScopeKt.getPresenterScope(presenter));
            // The button is switched right after the call is passed on, without waiting for the
            // manager's result.
            presenter.getViewState().showPauseButton();
         } else if (status == 3) {
            b0_2 stopFlow = manager.stop(downloadId);
            DownloadStoppedLambda onStopped = new DownloadStoppedLambda(presenter, null);
            d0_2.H(new p(stopFlow, onStopped), PresenterScopeKt.getPresenterScope(presenter));
            presenter.getViewState().showResumeButton();
         } else if (status == -1) {
            // Status -1 also calls stop, like status 3, but uses a different lambda and shows the
            // retry button instead of resume.
            b0_2 stopFlow = manager.stop(downloadId);
            DownloadFailedStoppedLambda onStopped = new DownloadFailedStoppedLambda(presenter, null);
            d0_2.H(new p(stopFlow, onStopped), PresenterScopeKt.getPresenterScope(presenter));
            presenter.getViewState().showRetryButton();
         }
         break;
      }
      default: {
         e_2<Object> property = DownloadsMenuFragment.delegatedProperties[1];
         DownloadsMenuPresenter presenter = (DownloadsMenuPresenter)fragment.presenterDelegate.getValue(fragment, property);
         // Unlike kind 0, no view state method is called here.
         b0_2 removeFlow = presenter.downloadsManager.remove(presenter.downloadId);
         DownloadRemovedLambda onRemoved = new DownloadRemovedLambda(presenter, null);
         d0_2.H(new p(removeFlow, onRemoved), PresenterScopeKt.getPresenterScope(presenter));
      }
      }

   }
}
