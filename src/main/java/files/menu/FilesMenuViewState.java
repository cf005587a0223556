/*
 * Moxy view state for the files menu: each FilesMenuView call is wrapped in a command, queued
 * according to that command's strategy and forwarded to every attached view. Every method passes
 * its command to beforeApply first, calls the view method on each attached view only if at least
 * one is attached, and then calls afterApply. Commands built on OneExecutionStateStrategy (the
 * dialogs, the info dialog, hideShare and close) run once and are removed after delivery, or wait
 * for the next attach. AddToEndSingleStrategy commands (the select and convert results and the
 * button state) keep only their latest instance for replay to views that attach later.
 */
package files.menu;

import java.util.List;

import moxy.viewstate.MvpViewState;
import moxy.viewstate.ViewCommand;
import moxy.viewstate.strategy.AddToEndSingleStrategy;
import moxy.viewstate.strategy.OneExecutionStateStrategy;

public final class FilesMenuViewState extends MvpViewState<FilesMenuView> implements FilesMenuView {

    /**
     * Replayed as sendPositionResult. Under AddToEndSingleStrategy only the most recent select
     * result stays queued, and every newly attached view receives it again.
     */
    public final class SendResultSelectCommand extends ViewCommand<FilesMenuView> {
        public final int mode;
        public final String requestKey;

        public SendResultSelectCommand(int mode, String requestKey) {
            super("sendResultSelect", AddToEndSingleStrategy.class);
            this.mode = mode;
            this.requestKey = requestKey;
        }

        @Override
        public void apply(FilesMenuView filesMenuView) {
            filesMenuView.sendPositionResult(this.mode, this.requestKey);
        }
    }

    public final class ShowSharingDialogCommand extends ViewCommand<FilesMenuView> {
        public final List<String> items;
        public final String requestKey;

        /**
         * apply forwards to showMoveDialog. The constructor takes items before requestKey, the
         * reverse of the view method's order.
         */
        public ShowSharingDialogCommand(List items, String requestKey) {
            super("showSharingDialog", OneExecutionStateStrategy.class);
            this.items = items;
            this.requestKey = requestKey;
        }

        @Override
        public void apply(FilesMenuView filesMenuView) {
            filesMenuView.showMoveDialog(this.requestKey, this.items);
        }
    }

    public final class ShowRenameDialogCommand extends ViewCommand<FilesMenuView> {
        public final String defaultName;
        public final String fileName;
        public final String filePath;
        public final int requestCode;

        /**
         * The constructor order is fileName, filePath, requestCode, defaultName, while
         * showRenameDialog takes requestCode first; apply puts the arguments back in the view
         * method's order.
         */
        public ShowRenameDialogCommand(String fileName, String filePath, int requestCode, String defaultName) {
            super("showRenameDialog", OneExecutionStateStrategy.class);
            this.fileName = fileName;
            this.filePath = filePath;
            this.requestCode = requestCode;
            this.defaultName = defaultName;
        }

        @Override
        public void apply(FilesMenuView filesMenuView) {
            filesMenuView.showRenameDialog(this.requestCode, this.fileName, this.filePath, this.defaultName);
        }
    }

    public final class ShowDeleteDialogCommand extends ViewCommand<FilesMenuView> {
        public final List<String> items;
        public final String requestKey;

        /**
         * Same argument order as ShowSharingDialogCommand: items first, then requestKey.
         */
        public ShowDeleteDialogCommand(List items, String requestKey) {
            super("showDeleteDialog", OneExecutionStateStrategy.class);
            this.items = items;
            this.requestKey = requestKey;
        }

        @Override
        public void apply(FilesMenuView filesMenuView) {
            filesMenuView.showDeleteDialog(this.requestKey, this.items);
        }
    }

    /**
     * Only the latest visibility is kept: a view attaching after setConvertVisible(true) and then
     * setConvertVisible(false) is replayed false alone.
     */
    public final class DisplayConvertButtonCommand extends ViewCommand<FilesMenuView> {
        public final boolean visible;

        public DisplayConvertButtonCommand(boolean visible) {
            super("displayConvertButton", AddToEndSingleStrategy.class);
            this.visible = visible;
        }

        @Override
        public void apply(FilesMenuView filesMenuView) {
            filesMenuView.setConvertVisible(this.visible);
        }
    }

    /**
     * Replayed as sendPositionResultAlt. Because it is a separate class from
     * SendResultSelectCommand, the latest select result and the latest convert result can both
     * stay queued.
     */
    public final class ConvertCommand extends ViewCommand<FilesMenuView> {
        public final int mode;
        public final String requestKey;

        public ConvertCommand(int mode, String requestKey) {
            super("convert", AddToEndSingleStrategy.class);
            this.mode = mode;
            this.requestKey = requestKey;
        }

        @Override
        public void apply(FilesMenuView filesMenuView) {
            filesMenuView.sendPositionResultAlt(this.mode, this.requestKey);
        }
    }

    /**
     * Issued by close. Once it has reached an attached view it is removed, so a view that attaches
     * afterwards is not closed again.
     */
    public final class ExitCommand extends ViewCommand<FilesMenuView> {
        public ExitCommand() {
            super("exit", OneExecutionStateStrategy.class);
        }

        @Override
        public void apply(FilesMenuView filesMenuView) {
            filesMenuView.close();
        }
    }

    /**
     * Hiding the select button stays queued and is replayed to each new view. HideSharingCommand
     * below is one-execution, so once delivered it is not sent again to a view that attaches
     * later.
     */
    public final class HideSelectButtonCommand extends ViewCommand<FilesMenuView> {
        public HideSelectButtonCommand() {
            super("hideSelectButton", AddToEndSingleStrategy.class);
        }

        @Override
        public void apply(FilesMenuView filesMenuView) {
            filesMenuView.hideSelect();
        }
    }

    public final class HideSharingCommand extends ViewCommand<FilesMenuView> {
        public HideSharingCommand() {
            super("hideSharing", OneExecutionStateStrategy.class);
        }

        @Override
        public void apply(FilesMenuView filesMenuView) {
            filesMenuView.hideShare();
        }
    }

    /**
     * Carries every value the info dialog shows; iconRes is a drawable resource id chosen by the
     * caller.
     */
    public final class ShowFileInfoDialogCommand extends ViewCommand<FilesMenuView> {
        public final String date;
        public final String description;
        public final String extra;
        public final int iconRes;
        public final String name;
        public final String path;
        public final String size;

        public ShowFileInfoDialogCommand(String name, String path, String date, String size, String description, String extra, int iconRes) {
            super("showFileInfoDialog", OneExecutionStateStrategy.class);
            this.name = name;
            this.path = path;
            this.date = date;
            this.size = size;
            this.description = description;
            this.extra = extra;
            this.iconRes = iconRes;
        }

        @Override
        public void apply(FilesMenuView filesMenuView) {
            filesMenuView.showInfo(this.name, this.path, this.date, this.size, this.description, this.extra, this.iconRes);
        }
    }

    @Override
    public final void close() {
        ExitCommand exitCommand = new ExitCommand();
        this.viewCommands.beforeApply(exitCommand);
        // When no view is attached, beforeApply has already queued the exit command and afterApply
        // is skipped, so the command reaches the next view that attaches.
        if (!hasNotView()) {
            for (FilesMenuView view : this.views) {
                view.close();
            }
            this.viewCommands.afterApply(exitCommand);
        }
    }

    @Override
    public final void hideSelect() {
        HideSelectButtonCommand hideSelectButtonCommand = new HideSelectButtonCommand();
        this.viewCommands.beforeApply(hideSelectButtonCommand);
        if (!hasNotView()) {
            for (FilesMenuView view : this.views) {
                view.hideSelect();
            }
            this.viewCommands.afterApply(hideSelectButtonCommand);
        }
    }

    @Override
    public final void hideShare() {
        HideSharingCommand hideSharingCommand = new HideSharingCommand();
        this.viewCommands.beforeApply(hideSharingCommand);
        if (!hasNotView()) {
            for (FilesMenuView view : this.views) {
                view.hideShare();
            }
            this.viewCommands.afterApply(hideSharingCommand);
        }
    }

    /**
     * Backed by ConvertCommand with the tag "convert"; its strategy keeps only the latest convert
     * result for replay.
     */
    @Override
    public final void sendPositionResultAlt(int mode, String requestKey) {
        ConvertCommand convertCommand = new ConvertCommand(mode, requestKey);
        this.viewCommands.beforeApply(convertCommand);
        if (!hasNotView()) {
            for (FilesMenuView view : this.views) {
                view.sendPositionResultAlt(mode, requestKey);
            }
            this.viewCommands.afterApply(convertCommand);
        }
    }

    /**
     * The strategy of SendResultSelectCommand removes any earlier select result from the queue
     * during beforeApply.
     */
    @Override
    public final void sendPositionResult(int mode, String requestKey) {
        SendResultSelectCommand sendResultSelectCommand = new SendResultSelectCommand(mode, requestKey);
        this.viewCommands.beforeApply(sendResultSelectCommand);
        if (!hasNotView()) {
            for (FilesMenuView view : this.views) {
                view.sendPositionResult(mode, requestKey);
            }
            this.viewCommands.afterApply(sendResultSelectCommand);
        }
    }

    @Override
    public final void setConvertVisible(boolean visible) {
        DisplayConvertButtonCommand displayConvertButtonCommand = new DisplayConvertButtonCommand(visible);
        this.viewCommands.beforeApply(displayConvertButtonCommand);
        if (!hasNotView()) {
            for (FilesMenuView view : this.views) {
                view.setConvertVisible(visible);
            }
            this.viewCommands.afterApply(displayConvertButtonCommand);
        }
    }

    @Override
    public final void showDeleteDialog(String requestKey, List<String> items) {
        // The command constructor takes items before requestKey, the reverse of this method's
        // parameters.
        ShowDeleteDialogCommand showDeleteDialogCommand = new ShowDeleteDialogCommand(items, requestKey);
        this.viewCommands.beforeApply(showDeleteDialogCommand);
        if (!hasNotView()) {
            for (FilesMenuView view : this.views) {
                view.showDeleteDialog(requestKey, items);
            }
            this.viewCommands.afterApply(showDeleteDialogCommand);
        }
    }

    @Override
    public final void showInfo(String name, String path, String date, String size, String description, String extra, int iconRes) {
        // All seven values are stored in the command, so if no view is attached now the dialog can
        // still be shown to the next view that attaches.
        ShowFileInfoDialogCommand showFileInfoDialogCommand = new ShowFileInfoDialogCommand(name, path, date, size, description, extra, iconRes);
        this.viewCommands.beforeApply(showFileInfoDialogCommand);
        if (!hasNotView()) {
            for (FilesMenuView view : this.views) {
                view.showInfo(name, path, date, size, description, extra, iconRes);
            }
            this.viewCommands.afterApply(showFileInfoDialogCommand);
        }
    }

    @Override
    public final void showMoveDialog(String requestKey, List<String> items) {
        // Backed by ShowSharingDialogCommand with the tag showSharingDialog, and its arguments are
        // swapped to items first.
        ShowSharingDialogCommand showSharingDialogCommand = new ShowSharingDialogCommand(items, requestKey);
        this.viewCommands.beforeApply(showSharingDialogCommand);
        if (!hasNotView()) {
            for (FilesMenuView view : this.views) {
                view.showMoveDialog(requestKey, items);
            }
            this.viewCommands.afterApply(showSharingDialogCommand);
        }
    }

    @Override
    public final void showRenameDialog(int requestCode, String fileName, String filePath, String defaultName) {
        // The arguments are reordered for the command constructor: requestCode moves from first to
        // third.
        ShowRenameDialogCommand showRenameDialogCommand = new ShowRenameDialogCommand(fileName, filePath, requestCode, defaultName);
        this.viewCommands.beforeApply(showRenameDialogCommand);
        if (!hasNotView()) {
            for (FilesMenuView view : this.views) {
                view.showRenameDialog(requestCode, fileName, filePath, defaultName);
            }
            this.viewCommands.afterApply(showRenameDialogCommand);
        }
    }
}
