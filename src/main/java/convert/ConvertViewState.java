/*
 * Records every MediaFilesView call a presenter makes and forwards it to the attached views, so a
 * screen that attaches late or is recreated receives the calls again. Each forwarding method wraps
 * its arguments in a ViewCommand, lets the Moxy command queue file it by the command's strategy,
 * calls every attached view and then reports completion to the queue. AddToEndSingle commands keep
 * only the newest of their kind for replay, AddToEnd commands pile up in call order, and
 * OneExecution commands replay only until a view has run them. Each nested command class stores
 * one call's arguments and repeats that call in apply.
 */
package convert;

import android.os.Bundle;

import app.convert.RunningConvertUseCase;
import app.toolbar.ToolbarData;

import layout.LayoutType;

import kotlin.jvm.functions.Function2;

import kotlin.Unit;

import java.util.Iterator;
import java.util.List;
import java.util.Set;

import moxy.MvpView;
import moxy.viewstate.MvpViewState;
import moxy.viewstate.ViewCommand;
import moxy.viewstate.strategy.AddToEndSingleStrategy;
import moxy.viewstate.strategy.AddToEndStrategy;
import moxy.viewstate.strategy.OneExecutionStateStrategy;

/**
 * Attached views live in the inherited views collection and pending commands in viewCommands; the
 * methods here touch both in the same fixed order.
 */
public final class ConvertViewState extends MvpViewState<MediaFilesView> implements MediaFilesView {

    /**
     * beforeApply must run before the view check, because that is the step that queues the
     * command. A call made with no view attached is therefore still replayed when a view attaches.
     * Recorded under the sendResultVisibleBanner tag: a call with false after one with true
     * replaces it, so a new view sees only false.
     */
    @Override
    public final void setLoading(boolean visible) {
        SendResultVisibleBannerCommand command = new SendResultVisibleBannerCommand(visible);
        this.viewCommands.beforeApply(command);
        // Returning here also skips afterApply, which leaves the command pending in the queue for
        // the next view that attaches.
        if (this.hasNotView()) {
            return;
        }
        // The iterator is raw, so each view is cast back to MediaFilesView before the call is
        // forwarded.
        Iterator iterator = this.views.iterator();
        while (iterator.hasNext()) {
            Object view = iterator.next();
            ((MediaFilesView) view).setLoading(visible);
        }
        // afterApply lets the strategy drop commands that must run once; for this AddToEndSingle
        // command the queue is left as it is.
        this.viewCommands.afterApply(command);
    }

    /**
     * AddToEndSingle keeps only the latest updateItem, whatever its position. After updates to
     * position 3 and then 5, a reattached view replays only the position 5 update. The command
     * stores item before position, but apply calls the view with position first.
     */
    @Override
    public final void updateItem(int position, Object item) {
        UpdateItemCommand command = new UpdateItemCommand(item, position);
        this.viewCommands.beforeApply(command);
        if (this.hasNotView()) {
            return;
        }
        Iterator iterator = this.views.iterator();
        while (iterator.hasNext()) {
            Object view = iterator.next();
            ((MediaFilesView) view).updateItem(position, item);
        }
        this.viewCommands.afterApply(command);
    }

    /**
     * One-time command. When a view is attached, afterApply removes it, so recreating the screen
     * does not reopen the dialog. When no view is attached, it waits in the queue and runs once on
     * the next attach.
     */
    @Override
    public final void showFilesDialog(String title, List<String> filePaths) {
        ShowDeleteDialogCommand command = new ShowDeleteDialogCommand(title, filePaths);
        this.viewCommands.beforeApply(command);
        if (this.hasNotView()) {
            return;
        }
        Iterator iterator = this.views.iterator();
        while (iterator.hasNext()) {
            Object view = iterator.next();
            ((MediaFilesView) view).showFilesDialog(title, filePaths);
        }
        this.viewCommands.afterApply(command);
    }

    /**
     * Only the newest toolbar data is kept for replay.
     */
    @Override
    public final void sendToolbarData(ToolbarData toolbarData) {
        UpdateToolbarCommand command = new UpdateToolbarCommand(toolbarData);
        this.viewCommands.beforeApply(command);
        if (this.hasNotView()) {
            return;
        }
        Iterator iterator = this.views.iterator();
        while (iterator.hasNext()) {
            Object view = iterator.next();
            ((MediaFilesView) view).sendToolbarData(toolbarData);
        }
        this.viewCommands.afterApply(command);
    }

    /**
     * Both flags travel in one command, so a reattached view gets the latest pair together. For
     * example, it gets (true, false) after an earlier (false, false), never a mix of the two
     * calls.
     */
    @Override
    public final void updateSelectionState(boolean visible, boolean enabled) {
        UpdateConvertButtonCommand command = new UpdateConvertButtonCommand(visible, enabled);
        this.viewCommands.beforeApply(command);
        if (this.hasNotView()) {
            return;
        }
        Iterator iterator = this.views.iterator();
        while (iterator.hasNext()) {
            Object view = iterator.next();
            ((MediaFilesView) view).updateSelectionState(visible, enabled);
        }
        this.viewCommands.afterApply(command);
    }

    /**
     * One-time: the viewer opens for the current view only and is not reopened when the screen is
     * recreated.
     */
    @Override
    public final void openImageViewer(int position) {
        OpenImageViewerCommand command = new OpenImageViewerCommand(position);
        this.viewCommands.beforeApply(command);
        if (this.hasNotView()) {
            return;
        }
        Iterator iterator = this.views.iterator();
        while (iterator.hasNext()) {
            Object view = iterator.next();
            ((MediaFilesView) view).openImageViewer(position);
        }
        this.viewCommands.afterApply(command);
    }

    /**
     * AddToEndSingle keeps only the newest Running value, so a view recreated during a conversion
     * is shown the latest state passed here rather than every earlier one.
     */
    @Override
    public final void showDialog(RunningConvertUseCase.Running runningConvert) {
        UpdateConvertProgressInfoCommand command = new UpdateConvertProgressInfoCommand(runningConvert);
        this.viewCommands.beforeApply(command);
        if (this.hasNotView()) {
            return;
        }
        Iterator iterator = this.views.iterator();
        while (iterator.hasNext()) {
            Object view = iterator.next();
            ((MediaFilesView) view).showDialog(runningConvert);
        }
        this.viewCommands.afterApply(command);
    }

    /**
     * AddToEnd keeps every call, so two calls leave two commands, and both are applied in order to
     * a newly attached view. The listener stays referenced by its queued command.
     */
    @Override
    public final void showSelectionActions(Set<String> requestKeys, Function2<? super String, ? super Bundle, Unit> listener) {
        SetFragmentResultListenerCommand command = new SetFragmentResultListenerCommand(requestKeys, listener);
        this.viewCommands.beforeApply(command);
        if (this.hasNotView()) {
            return;
        }
        Iterator iterator = this.views.iterator();
        while (iterator.hasNext()) {
            Object view = iterator.next();
            ((MediaFilesView) view).showSelectionActions(requestKeys, listener);
        }
        this.viewCommands.afterApply(command);
    }

    /**
     * The int is passed through unchanged as a resource id and recorded under the setEmptyText
     * tag. A later call replaces the earlier one in the queue.
     */
    @Override
    public final void setTitleRes(int textRes) {
        SetEmptyTextCommand command = new SetEmptyTextCommand(textRes);
        this.viewCommands.beforeApply(command);
        if (this.hasNotView()) {
            return;
        }
        Iterator iterator = this.views.iterator();
        while (iterator.hasNext()) {
            Object view = iterator.next();
            ((MediaFilesView) view).setTitleRes(textRes);
        }
        this.viewCommands.afterApply(command);
    }

    /**
     * One-time command carrying all five arguments exactly as given; it is not shown again after
     * the screen is recreated.
     */
    @Override
    public final void showFileInfoDialog(String filePath, String fileName, String fileInfo, int position, int count) {
        ShowFileMenuCommand command = new ShowFileMenuCommand(filePath, fileName, fileInfo, position, count);
        this.viewCommands.beforeApply(command);
        if (this.hasNotView()) {
            return;
        }
        Iterator iterator = this.views.iterator();
        while (iterator.hasNext()) {
            Object view = iterator.next();
            ((MediaFilesView) view).showFileInfoDialog(filePath, fileName, fileInfo, position, count);
        }
        this.viewCommands.afterApply(command);
    }

    /**
     * Only the last visibility value is replayed.
     */
    @Override
    public final void setEmptyVisible(boolean visible) {
        SetVisibleEmptyCommand command = new SetVisibleEmptyCommand(visible);
        this.viewCommands.beforeApply(command);
        if (this.hasNotView()) {
            return;
        }
        Iterator iterator = this.views.iterator();
        while (iterator.hasNext()) {
            Object view = iterator.next();
            ((MediaFilesView) view).setEmptyVisible(visible);
        }
        this.viewCommands.afterApply(command);
    }

    /**
     * Events are one-time. Several sent while no view is attached each stay queued and each runs
     * once, in order, when a view attaches.
     */
    @Override
    public final void sendEvent(Object event) {
        SendEventCommand command = new SendEventCommand(event);
        this.viewCommands.beforeApply(command);
        if (this.hasNotView()) {
            return;
        }
        Iterator iterator = this.views.iterator();
        while (iterator.hasNext()) {
            Object view = iterator.next();
            ((MediaFilesView) ((Object) view)).sendEvent(event);
        }
        this.viewCommands.afterApply(command);
    }

    /**
     * Only the newest layout type is replayed.
     */
    @Override
    public final void setLayoutType(LayoutType layoutManagerSpec) {
        SetLayoutManagerCommand command = new SetLayoutManagerCommand(layoutManagerSpec);
        this.viewCommands.beforeApply(command);
        if (this.hasNotView()) {
            return;
        }
        Iterator iterator = this.views.iterator();
        while (iterator.hasNext()) {
            Object view = iterator.next();
            ((MediaFilesView) view).setLayoutType(layoutManagerSpec);
        }
        this.viewCommands.afterApply(command);
    }

    /**
     * Only the newest progress visibility is replayed.
     */
    @Override
    public final void setConvertProgressVisibility(boolean visible) {
        SetConvertProgressVisibilityCommand command = new SetConvertProgressVisibilityCommand(visible);
        this.viewCommands.beforeApply(command);
        if (this.hasNotView()) {
            return;
        }
        Iterator iterator = this.views.iterator();
        while (iterator.hasNext()) {
            Object view = iterator.next();
            ((MediaFilesView) view).setConvertProgressVisibility(visible);
        }
        this.viewCommands.afterApply(command);
    }

    /**
     * AddToEnd keeps a command per call, so a reattached view receives every list passed, in call
     * order, ending with the newest. The command holds the same list object it was given, so later
     * changes to that list are seen on replay.
     */
    @Override
    public final void showFiles(List<?> items) {
        UpdateItemsCommand command = new UpdateItemsCommand(items);
        this.viewCommands.beforeApply(command);
        if (this.hasNotView()) {
            return;
        }
        Iterator iterator = this.views.iterator();
        while (iterator.hasNext()) {
            Object view = iterator.next();
            ((MediaFilesView) view).showFiles(items);
        }
        this.viewCommands.afterApply(command);
    }

    /**
     * One-time, like the delete dialog: shown once and dropped once a view has run it.
     */
    @Override
    public final void showShareDialog(String title, List<String> filePaths) {
        ShowSharingDialogCommand command = new ShowSharingDialogCommand(title, filePaths);
        this.viewCommands.beforeApply(command);
        if (this.hasNotView()) {
            return;
        }
        Iterator iterator = this.views.iterator();
        while (iterator.hasNext()) {
            Object view = iterator.next();
            ((MediaFilesView) view).showShareDialog(title, filePaths);
        }
        this.viewCommands.afterApply(command);
    }

    /**
     * Replays showFiles. Because it is AddToEnd, an instance stays queued for each call.
     */
    public final class UpdateItemsCommand extends ViewCommand {
        public final List<?> items;

        public UpdateItemsCommand(List items) {
            super("updateItems", AddToEndStrategy.class);
            this.items = items;
        }

        @Override
        public final void apply(MvpView view) {
            ((MediaFilesView) view).showFiles(items);
        }
    }

    /**
     * Only one instance is kept in the queue at a time, regardless of position.
     */
    public final class UpdateItemCommand extends ViewCommand {
        public final Object item;
        public final int position;

        public UpdateItemCommand(Object item, int position) {
            super("updateItem", AddToEndSingleStrategy.class);
            this.item = item;
            this.position = position;
        }

        @Override
        public final void apply(MvpView view) {
            // The view method takes position first, the reverse of this constructor's order.
            MediaFilesView mediaFilesView = (MediaFilesView) view;
            Object currentItem = item;
            mediaFilesView.updateItem(position, currentItem);
        }
    }

    /**
     * Replays setLayoutType with the stored value.
     */
    public final class SetLayoutManagerCommand extends ViewCommand {
        public final LayoutType layoutManagerSpec;

        public SetLayoutManagerCommand(LayoutType layoutManagerSpec) {
            super("setLayoutManager", AddToEndSingleStrategy.class);
            this.layoutManagerSpec = layoutManagerSpec;
        }

        @Override
        public final void apply(MvpView view) {
            ((MediaFilesView) view).setLayoutType(layoutManagerSpec);
        }
    }

    /**
     * OneExecution command: removed after a view runs it, so the dialog is not restored.
     */
    public final class ShowFileMenuCommand extends ViewCommand {
        public final String filePath;
        public final String fileName;
        public final String fileInfo;
        public final int position;
        public final int count;

        public ShowFileMenuCommand(String filePath, String fileName, String fileInfo, int position, int count) {
            super("showFileMenu", OneExecutionStateStrategy.class);
            this.filePath = filePath;
            this.fileName = fileName;
            this.fileInfo = fileInfo;
            this.position = position;
            this.count = count;
        }

        @Override
        public final void apply(MvpView view) {
            ((MediaFilesView) view).showFileInfoDialog(filePath, fileName, fileInfo, position, count);
        }
    }

    /**
     * Replays setEmptyVisible; a newer instance replaces an older one.
     */
    public final class SetVisibleEmptyCommand extends ViewCommand {
        public final boolean visible;

        public SetVisibleEmptyCommand(boolean visible) {
            super("setVisibleEmpty", AddToEndSingleStrategy.class);
            this.visible = visible;
        }

        @Override
        public final void apply(MvpView view) {
            ((MediaFilesView) view).setEmptyVisible(visible);
        }
    }

    /**
     * Replays sendToolbarData with the stored data.
     */
    public final class UpdateToolbarCommand extends ViewCommand {
        public final ToolbarData toolbarData;

        public UpdateToolbarCommand(ToolbarData toolbarData) {
            super("updateToolbar", AddToEndSingleStrategy.class);
            this.toolbarData = toolbarData;
        }

        @Override
        public final void apply(MvpView view) {
            ((MediaFilesView) view).sendToolbarData(toolbarData);
        }
    }

    /**
     * Replays showShareDialog once.
     */
    public final class ShowSharingDialogCommand extends ViewCommand {
        public final String title;
        public final List<String> filePaths;

        public ShowSharingDialogCommand(String title, List filePaths) {
            super("showSharingDialog", OneExecutionStateStrategy.class);
            this.title = title;
            this.filePaths = filePaths;
        }

        @Override
        public final void apply(MvpView view) {
            ((MediaFilesView) view).showShareDialog(title, filePaths);
        }
    }

    /**
     * Replays showFilesDialog once; its tag is showDeleteDialog.
     */
    public final class ShowDeleteDialogCommand extends ViewCommand {
        public final String title;
        public final List<String> filePaths;

        public ShowDeleteDialogCommand(String title, List filePaths) {
            super("showDeleteDialog", OneExecutionStateStrategy.class);
            this.title = title;
            this.filePaths = filePaths;
        }

        @Override
        public final void apply(MvpView view) {
            ((MediaFilesView) view).showFilesDialog(title, filePaths);
        }
    }

    /**
     * Keeps the visible and enabled flags for a single updateSelectionState replay.
     */
    public final class UpdateConvertButtonCommand extends ViewCommand {
        public final boolean visible;
        public final boolean enabled;

        public UpdateConvertButtonCommand(boolean visible, boolean enabled) {
            super("updateConvertButton", AddToEndSingleStrategy.class);
            this.visible = visible;
            this.enabled = enabled;
        }

        @Override
        public final void apply(MvpView view) {
            ((MediaFilesView) view).updateSelectionState(visible, enabled);
        }
    }

    /**
     * Holds the request keys and the listener. As an AddToEnd command, every instance stays
     * queued.
     */
    public final class SetFragmentResultListenerCommand extends ViewCommand {
        public final Set<String> requestKeys;
        public final Function2<? super String, ? super Bundle, Unit> listener;

        public SetFragmentResultListenerCommand(Set requestKeys, Function2 listener) {
            super("setFragmentResultListener", AddToEndStrategy.class);
            this.requestKeys = requestKeys;
            this.listener = listener;
        }

        @Override
        public final void apply(MvpView view) {
            ((MediaFilesView) view).showSelectionActions(requestKeys, listener);
        }
    }

    public final class SetConvertProgressVisibilityCommand extends ViewCommand {
        public final boolean visible;

        public SetConvertProgressVisibilityCommand(boolean visible) {
            super("setConvertProgressVisibility", AddToEndSingleStrategy.class);
            this.visible = visible;
        }

        @Override
        public final void apply(MvpView view) {
            ((MediaFilesView) view).setConvertProgressVisibility(visible);
        }
    }

    /**
     * Replays setLoading with the stored flag, under the sendResultVisibleBanner tag.
     */
    public final class SendResultVisibleBannerCommand extends ViewCommand {
        public final boolean visible;

        public SendResultVisibleBannerCommand(boolean visible) {
            super("sendResultVisibleBanner", AddToEndSingleStrategy.class);
            this.visible = visible;
        }

        @Override
        public final void apply(MvpView view) {
            ((MediaFilesView) view).setLoading(visible);
        }
    }

    /**
     * Holds the latest Running value for showDialog.
     */
    public final class UpdateConvertProgressInfoCommand extends ViewCommand {
        public final RunningConvertUseCase.Running runningConvert;

        public UpdateConvertProgressInfoCommand(RunningConvertUseCase.Running runningConvert) {
            super("updateConvertProgressInfo", AddToEndSingleStrategy.class);
            this.runningConvert = runningConvert;
        }

        @Override
        public final void apply(MvpView view) {
            ((MediaFilesView) view).showDialog(runningConvert);
        }
    }

    /**
     * Replays openImageViewer once with the stored position.
     */
    public final class OpenImageViewerCommand extends ViewCommand {
        public final int position;

        public OpenImageViewerCommand(int position) {
            super("openImageViewer", OneExecutionStateStrategy.class);
            this.position = position;
        }

        @Override
        public final void apply(MvpView view) {
            ((MediaFilesView) view).openImageViewer(position);
        }
    }

    /**
     * The event is held as a plain Object and passed through without inspection.
     */
    public final class SendEventCommand extends ViewCommand {
        public final Object event;

        public SendEventCommand(Object event) {
            super("sendEvent", OneExecutionStateStrategy.class);
            this.event = event;
        }

        @Override
        public final void apply(MvpView view) {
            ((MediaFilesView) view).sendEvent(event);
        }
    }

    /**
     * Replays setTitleRes with the stored resource id.
     */
    public final class SetEmptyTextCommand extends ViewCommand {
        public final int textRes;

        public SetEmptyTextCommand(int textRes) {
            super("setEmptyText", AddToEndSingleStrategy.class);
            this.textRes = textRes;
        }

        @Override
        public final void apply(MvpView view) {
            ((MediaFilesView) view).setTitleRes(textRes);
        }
    }
}
