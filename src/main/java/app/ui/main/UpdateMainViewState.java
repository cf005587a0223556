/*
 * Queues and forwards update-screen commands through Moxy's view state: installing from an intent,
 * requesting a permission, showing the permission dialog, showing and advancing progress, and
 * showing an error. Each method builds its command and registers it; if views are attached, it
 * calls the same method on each and lets the strategy finish the command. With no view attached,
 * the command stays queued and is replayed when a view attaches. Only the error command keeps its
 * latest instance for views that attach later; all the others are dropped after one delivery.
 */
package app.ui.main;

import android.content.Intent;

import java.util.Iterator;

import moxy.viewstate.MvpViewState;
import moxy.viewstate.ViewCommand;
import moxy.viewstate.strategy.AddToEndSingleStrategy;
import moxy.viewstate.strategy.OneExecutionStateStrategy;

public final class UpdateMainViewState extends MvpViewState<UpdateMainView> implements UpdateMainView {

    /**
     * Stores the intent as given and uses the one-execution strategy, so once delivered, a view
     * that attaches later does not start the install again.
     */
    public final class InstallAppCommand extends ViewCommand<UpdateMainView> {
        public final Intent intent;

        public InstallAppCommand(Intent intent) {
            super("installApp", OneExecutionStateStrategy.class);
            this.intent = intent;
        }

        @Override
        public final void apply(UpdateMainView updateMainView) {
            updateMainView.installApp(intent);
        }

    }

    public final class RequestPermissionCommand extends ViewCommand<UpdateMainView> {
        public final boolean granted;

        public RequestPermissionCommand(boolean z) {
            super("requestPermission", OneExecutionStateStrategy.class);
            this.granted = z;
        }

        @Override
        public final void apply(UpdateMainView updateMainView) {
            updateMainView.requestPermission(granted);
        }

    }

    public final class ShowPermissionDialogCommand extends ViewCommand<UpdateMainView> {
        public final boolean visible;

        public ShowPermissionDialogCommand(boolean z) {
            super("showPermissionDialog", OneExecutionStateStrategy.class);
            this.visible = z;
        }

        @Override
        public final void apply(UpdateMainView updateMainView) {
            updateMainView.showPermissionDialog(visible);
        }

    }

    /**
     * AddToEndSingleStrategy keeps this command after delivery, so a view recreated later shows
     * the error again. A second showError replaces the first instead of adding to it.
     */
    public final class ShowErrorCommand extends ViewCommand<UpdateMainView> {
        public ShowErrorCommand() {
            super("showError", AddToEndSingleStrategy.class);
        }

        @Override
        public final void apply(UpdateMainView updateMainView) {
            updateMainView.showError();
        }

    }

    /**
     * One-execution, so while no view is attached each progress call is queued separately. On
     * attach the view receives all of them in order, for example 10, 40, 70, not just 70.
     */
    public final class UpdateProgressCommand extends ViewCommand<UpdateMainView> {
        public final int progress;

        public UpdateProgressCommand(int i) {
            super("updateProgress", OneExecutionStateStrategy.class);
            this.progress = i;
        }

        @Override
        public final void apply(UpdateMainView updateMainView) {
            updateMainView.updateProgress(progress);
        }

    }

    public final class ShowProgressCommand extends ViewCommand<UpdateMainView> {
        public ShowProgressCommand() {
            super("showProgress", OneExecutionStateStrategy.class);
        }

        @Override
        public final void apply(UpdateMainView updateMainView) {
            updateMainView.showProgress();
        }

    }

    @Override
    public final void installApp(Intent intent) {
        InstallAppCommand installAppCommand = new InstallAppCommand(intent);
        viewCommands.beforeApply(installAppCommand);
        // Returning here skips afterApply, so the one-execution command stays queued until a view
        // attaches.
        if (hasNotView()) {
            return;
        }
        Iterator<UpdateMainView> it = views.iterator();
        while (it.hasNext()) {
            it.next().installApp(intent);
        }
        viewCommands.afterApply(installAppCommand);
    }

    @Override
    public final void requestPermission(boolean z) {
        RequestPermissionCommand requestPermissionCommand = new RequestPermissionCommand(z);
        viewCommands.beforeApply(requestPermissionCommand);
        if (hasNotView()) {
            return;
        }
        Iterator<UpdateMainView> it = views.iterator();
        while (it.hasNext()) {
            it.next().requestPermission(z);
        }
        viewCommands.afterApply(requestPermissionCommand);
    }

    @Override
    public final void showPermissionDialog(boolean z) {
        ShowPermissionDialogCommand showPermissionDialogCommand = new ShowPermissionDialogCommand(z);
        viewCommands.beforeApply(showPermissionDialogCommand);
        if (hasNotView()) {
            return;
        }
        Iterator<UpdateMainView> it = views.iterator();
        while (it.hasNext()) {
            it.next().showPermissionDialog(z);
        }
        viewCommands.afterApply(showPermissionDialogCommand);
    }

    @Override
    public final void showError() {
        ShowErrorCommand showErrorCommand = new ShowErrorCommand();
        viewCommands.beforeApply(showErrorCommand);
        if (hasNotView()) {
            return;
        }
        Iterator<UpdateMainView> it = views.iterator();
        while (it.hasNext()) {
            it.next().showError();
        }
        viewCommands.afterApply(showErrorCommand);
    }

    @Override
    public final void updateProgress(int i) {
        // The progress value is passed through unchanged, with no range check here.
        UpdateProgressCommand updateProgressCommand = new UpdateProgressCommand(i);
        viewCommands.beforeApply(updateProgressCommand);
        if (hasNotView()) {
            return;
        }
        Iterator<UpdateMainView> it = views.iterator();
        while (it.hasNext()) {
            it.next().updateProgress(i);
        }
        viewCommands.afterApply(updateProgressCommand);
    }

    @Override
    public final void showProgress() {
        ShowProgressCommand showProgressCommand = new ShowProgressCommand();
        viewCommands.beforeApply(showProgressCommand);
        if (hasNotView()) {
            return;
        }
        Iterator<UpdateMainView> it = views.iterator();
        while (it.hasNext()) {
            it.next().showProgress();
        }
        viewCommands.afterApply(showProgressCommand);
    }
}
