/*
 * Queues and forwards commands for the file menu dialog's view through Moxy's view state. Each
 * FilesMenuView method wraps its arguments in a matching ViewCommand and registers it with
 * viewCommands. If views are attached, it then calls the same method on each one and lets
 * viewCommands finish the command. With no view attached the method returns right after
 * registering, so the command waits in the queue and is replayed when a view attaches. The
 * strategy decides what is kept: one-execution commands run once and are then dropped, while
 * add-to-end-single commands keep only their latest instance for views that attach later.
 */
package app.files.menu;

import java.util.Iterator;
import java.util.List;

import moxy.viewstate.MvpViewState;
import moxy.viewstate.ViewCommand;
import moxy.viewstate.strategy.AddToEndSingleStrategy;
import moxy.viewstate.strategy.OneExecutionStateStrategy;

public final class FileSharingViewState extends MvpViewState<FilesMenuView> implements FilesMenuView {

    /**
     * Carries no data and uses the one-execution strategy, so once the hide has been delivered, a
     * view that attaches later does not receive it again.
     */
    public final class HideSharingCommand extends ViewCommand<FilesMenuView> {
        public HideSharingCommand() {
            super("hideSharing", OneExecutionStateStrategy.class);
        }

        @Override
        public final void apply(FilesMenuView filesMenuView) {
            filesMenuView.hideShare();
        }

    }

    /**
     * The constructor takes name, path, tab and requestKey in that order, but apply calls
     * showRenameDialog with tab first. showRenameDialog below converts between the two orders, so
     * both must change together.
     */
    public final class ShowRenameDialogCommand extends ViewCommand<FilesMenuView> {
        public final String name;

        public final String path;
        public final int tab;
        public final String requestKey;

        public ShowRenameDialogCommand(String str, String str2, int i, String str3) {
            super("showRenameDialog", OneExecutionStateStrategy.class);
            this.name = str;
            this.path = str2;
            this.tab = i;
            this.requestKey = str3;
        }

        @Override
        public final void apply(FilesMenuView filesMenuView) {
            filesMenuView.showRenameDialog(tab, name, path, requestKey);
        }

    }

    /**
     * Stores the given list reference itself, so changes made to that list before a queued command
     * is applied reach the view.
     */
    public final class ShowSharingDialogCommand extends ViewCommand<FilesMenuView> {
        public final List<String> paths;
        public final String requestKey;

        public ShowSharingDialogCommand(List list, String str) {
            super("showSharingDialog", OneExecutionStateStrategy.class);
            this.paths = list;
            this.requestKey = str;
        }

        @Override
        public final void apply(FilesMenuView filesMenuView) {
            filesMenuView.showSelectPathsDialog(requestKey, paths);
        }

    }

    /**
     * Holds the values the info dialog shows; apply passes all six strings through unchanged, with
     * type as the seventh argument of showFileInfo.
     */
    public final class ShowFileInfoDialogCommand extends ViewCommand<FilesMenuView> {
        public final String name;

        public final String path;

        public final String date;

        public final String size;

        public final String duration;

        public final String resolution;
        public final int type;

        public ShowFileInfoDialogCommand(String str, String str2, String str3, String str4, String str5, String str6, int i) {
            super("showFileInfoDialog", OneExecutionStateStrategy.class);
            this.name = str;
            this.path = str2;
            this.date = str3;
            this.size = str4;
            this.duration = str5;
            this.resolution = str6;
            this.type = i;
        }

        @Override
        public final void apply(FilesMenuView filesMenuView) {
            filesMenuView.showFileInfo(name, path, date, size, duration, resolution, type);
        }

    }

    /**
     * Uses AddToEndSingleStrategy, so only the latest visibility value stays queued and is applied
     * again to each view that attaches later. For example, setConvertVisible(true) followed by
     * setConvertVisible(false) leaves only false.
     */
    public final class DisplayConvertButtonCommand extends ViewCommand<FilesMenuView> {
        public final boolean convertible;

        public DisplayConvertButtonCommand(boolean z) {
            super("displayConvertButton", AddToEndSingleStrategy.class);
            this.convertible = z;
        }

        @Override
        public final void apply(FilesMenuView filesMenuView) {
            filesMenuView.setConvertVisible(convertible);
        }

    }

    /**
     * The constructor takes the list before the key, the reverse of showPathsDialog's parameter
     * order, which showPathsDialog below converts.
     */
    public final class ShowDeleteDialogCommand extends ViewCommand<FilesMenuView> {
        public final List<String> paths;
        public final String requestKey;

        public ShowDeleteDialogCommand(List list, String str) {
            super("showDeleteDialog", OneExecutionStateStrategy.class);
            this.paths = list;
            this.requestKey = str;
        }

        @Override
        public final void apply(FilesMenuView filesMenuView) {
            filesMenuView.showPathsDialog(requestKey, paths);
        }

    }

    /**
     * One-execution, so after the close has been delivered, a view that attaches later is not
     * closed again.
     */
    public final class ExitCommand extends ViewCommand<FilesMenuView> {
        public ExitCommand() {
            super("exit", OneExecutionStateStrategy.class);
        }

        @Override
        public final void apply(FilesMenuView filesMenuView) {
            filesMenuView.close();
        }

    }

    /**
     * Add-to-end-single, so the latest index result stays queued after delivery and is sent again
     * to each view that attaches later.
     */
    public final class SendResultSelectCommand extends ViewCommand<FilesMenuView> {
        public final int index;
        public final String requestKey;

        public SendResultSelectCommand(int i, String str) {
            super("sendResultSelect", AddToEndSingleStrategy.class);
            this.index = i;
            this.requestKey = str;
        }

        @Override
        public final void apply(FilesMenuView filesMenuView) {
            filesMenuView.sendIndexResult(index, requestKey);
        }

    }

    /**
     * Forwards to sendPositionResult. Like SendResultSelectCommand, it is kept after delivery and
     * sent again to views that attach later.
     */
    public final class ConvertCommand extends ViewCommand<FilesMenuView> {
        public final int index;
        public final String requestKey;

        public ConvertCommand(int i, String str) {
            super("convert", AddToEndSingleStrategy.class);
            this.index = i;
            this.requestKey = str;
        }

        @Override
        public final void apply(FilesMenuView filesMenuView) {
            filesMenuView.sendPositionResult(index, requestKey);
        }

    }

    /**
     * Every method below uses the same order. beforeApply queues the command by its strategy, the
     * early return leaves it queued while no view is attached, the loop delivers it to each
     * attached view, and afterApply lets the strategy drop or keep it. Without beforeApply, views
     * that attach later would never get the command.
     */
    @Override
    public final void hideShare() {
        HideSharingCommand hideSharingCommand = new HideSharingCommand();
        viewCommands.beforeApply(hideSharingCommand);
        // Returning before afterApply keeps a one-execution command in the queue, so it is applied
        // once when a view attaches.
        if (hasNotView()) {
            return;
        }
        Iterator<FilesMenuView> it = views.iterator();
        while (it.hasNext()) {
            it.next().hideShare();
        }
        viewCommands.afterApply(hideSharingCommand);
    }

    @Override
    public final void showFileInfo(String str, String str2, String str3, String str4, String str5, String str6, int i) {
        ShowFileInfoDialogCommand showFileInfoDialogCommand = new ShowFileInfoDialogCommand(str, str2, str3, str4, str5, str6, i);
        viewCommands.beforeApply(showFileInfoDialogCommand);
        if (hasNotView()) {
            return;
        }
        Iterator<FilesMenuView> it = views.iterator();
        while (it.hasNext()) {
            it.next().showFileInfo(str, str2, str3, str4, str5, str6, i);
        }
        viewCommands.afterApply(showFileInfoDialogCommand);
    }

    @Override
    public final void setConvertVisible(boolean z) {
        DisplayConvertButtonCommand displayConvertButtonCommand = new DisplayConvertButtonCommand(z);
        viewCommands.beforeApply(displayConvertButtonCommand);
        if (hasNotView()) {
            return;
        }
        Iterator<FilesMenuView> it = views.iterator();
        while (it.hasNext()) {
            it.next().setConvertVisible(z);
        }
        viewCommands.afterApply(displayConvertButtonCommand);
    }

    @Override
    public final void sendPositionResult(int i, String str) {
        ConvertCommand convertCommand = new ConvertCommand(i, str);
        viewCommands.beforeApply(convertCommand);
        if (hasNotView()) {
            return;
        }
        Iterator<FilesMenuView> it = views.iterator();
        while (it.hasNext()) {
            it.next().sendPositionResult(i, str);
        }
        viewCommands.afterApply(convertCommand);
    }

    @Override
    public final void sendIndexResult(int i, String str) {
        SendResultSelectCommand sendResultSelectCommand = new SendResultSelectCommand(i, str);
        viewCommands.beforeApply(sendResultSelectCommand);
        if (hasNotView()) {
            return;
        }
        Iterator<FilesMenuView> it = views.iterator();
        while (it.hasNext()) {
            it.next().sendIndexResult(i, str);
        }
        viewCommands.afterApply(sendResultSelectCommand);
    }

    @Override
    public final void close() {
        ExitCommand exitCommand = new ExitCommand();
        viewCommands.beforeApply(exitCommand);
        if (hasNotView()) {
            return;
        }
        Iterator<FilesMenuView> it = views.iterator();
        while (it.hasNext()) {
            it.next().close();
        }
        viewCommands.afterApply(exitCommand);
    }

    @Override
    public final void showPathsDialog(String str, List list) {
        ShowDeleteDialogCommand showDeleteDialogCommand = new ShowDeleteDialogCommand(list, str);
        viewCommands.beforeApply(showDeleteDialogCommand);
        if (hasNotView()) {
            return;
        }
        Iterator<FilesMenuView> it = views.iterator();
        while (it.hasNext()) {
            it.next().showPathsDialog(str, list);
        }
        viewCommands.afterApply(showDeleteDialogCommand);
    }

    @Override
    public final void showSelectPathsDialog(String str, List list) {
        ShowSharingDialogCommand showSharingDialogCommand = new ShowSharingDialogCommand(list, str);
        viewCommands.beforeApply(showSharingDialogCommand);
        if (hasNotView()) {
            return;
        }
        Iterator<FilesMenuView> it = views.iterator();
        while (it.hasNext()) {
            it.next().showSelectPathsDialog(str, list);
        }
        viewCommands.afterApply(showSharingDialogCommand);
    }

    @Override
    public final void showRenameDialog(int i, String str, String str2, String str3) {
        // Maps the interface order (tab, name, path, key) to the command's constructor order
        // (name, path, tab, key).
        ShowRenameDialogCommand showRenameDialogCommand = new ShowRenameDialogCommand(str, str2, i, str3);
        viewCommands.beforeApply(showRenameDialogCommand);
        if (hasNotView()) {
            return;
        }
        Iterator<FilesMenuView> it = views.iterator();
        while (it.hasNext()) {
            it.next().showRenameDialog(i, str, str2, str3);
        }
        viewCommands.afterApply(showRenameDialogCommand);
    }
}
