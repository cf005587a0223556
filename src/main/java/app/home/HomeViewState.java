/*
 * Records each HomeView call as a Moxy ViewCommand and forwards it to every attached view, so a
 * view that attaches later can be brought up to date. Each public method follows the same order:
 * build the command, give it to viewCommands.beforeApply so the queue's strategy can store it,
 * return early when no view is attached, call the same method on each view in this.views, then
 * call afterApply. OneExecutionStateStrategy commands are dropped once delivered.
 * AddToEndSingleStrategy ones stay queued, one per command class, and are replayed on reattach.
 * Each nested command's apply calls the same HomeView method that its public method forwards.
 */
package app.home;

import androidx.fragment.app.FragmentManager;

import kotlin.jvm.functions.Function1;

import java.util.Iterator;

import moxy.viewstate.MvpViewState;
import moxy.viewstate.ViewCommand;
import moxy.viewstate.strategy.AddToEndSingleStrategy;
import moxy.viewstate.strategy.OneExecutionStateStrategy;

import kotlin.Unit;

public final class HomeViewState extends MvpViewState<HomeView> implements HomeView {

    /**
     * Queued with AddToEndSingleStrategy, so the latest clearSearch stays in the queue and is
     * replayed to any view that attaches later; with no view attached the early return skips
     * afterApply and the command just waits.
     */
    @Override
    public final void clearSearch() {
        ShowTipHowToUseCommand showTipHowToUseCommand = new ShowTipHowToUseCommand();
        this.viewCommands.beforeApply(showTipHowToUseCommand);
        if (hasNotView()) {
            return;
        }
        Iterator it = this.views.iterator();
        while (it.hasNext()) {
            ((HomeView) it.next()).clearSearch();
        }
        this.viewCommands.afterApply(showTipHowToUseCommand);
    }

    /**
     * Also AddToEndSingleStrategy: calling this three times while detached still leaves one queued
     * command, because the strategy drops the earlier instance of the same class before adding the
     * new one.
     */
    @Override
    public final void hideOfferBanner() {
        ShowTipHowToRemoveDuplicatesCommand showTipHowToRemoveDuplicatesCommand = new ShowTipHowToRemoveDuplicatesCommand();
        this.viewCommands.beforeApply(showTipHowToRemoveDuplicatesCommand);
        if (hasNotView()) {
            return;
        }
        Iterator it = this.views.iterator();
        while (it.hasNext()) {
            ((HomeView) it.next()).hideOfferBanner();
        }
        this.viewCommands.afterApply(showTipHowToRemoveDuplicatesCommand);
    }

    /**
     * One-shot: with a view attached it runs now and afterApply lets the strategy discard it; with
     * none, the command waits and is delivered once on attach. HomeClickListener reaches this when
     * the clipboard text is not an http or https link.
     */
    @Override
    public final void hideProgress() {
        ShowInvalidLinkToastCommand showInvalidLinkToastCommand = new ShowInvalidLinkToastCommand();
        this.viewCommands.beforeApply(showInvalidLinkToastCommand);
        if (hasNotView()) {
            return;
        }
        Iterator it = this.views.iterator();
        while (it.hasNext()) {
            ((HomeView) it.next()).hideProgress();
        }
        this.viewCommands.afterApply(showInvalidLinkToastCommand);
    }

    /**
     * One-shot like hideProgress; each call made while detached adds its own command, so two calls
     * before attach mean two openBrowserTab calls on the view.
     */
    @Override
    public final void openBrowserTab() {
        CloseSettingsCommand closeSettingsCommand = new CloseSettingsCommand();
        this.viewCommands.beforeApply(closeSettingsCommand);
        if (hasNotView()) {
            return;
        }
        Iterator it = this.views.iterator();
        while (it.hasNext()) {
            ((HomeView) it.next()).openBrowserTab();
        }
        this.viewCommands.afterApply(closeSettingsCommand);
    }

    /**
     * Reached from HomeClickListener action 2; delivered once, either now or on the next attach.
     */
    @Override
    public final void openDownloads() {
        ShowTutorialCommand showTutorialCommand = new ShowTutorialCommand();
        this.viewCommands.beforeApply(showTutorialCommand);
        if (hasNotView()) {
            return;
        }
        Iterator it = this.views.iterator();
        while (it.hasNext()) {
            ((HomeView) it.next()).openDownloads();
        }
        this.viewCommands.afterApply(showTutorialCommand);
    }

    /**
     * The url is captured in the command before the view check, so a call made while detached
     * still opens that url once a view attaches.
     */
    @Override
    public final void openUrl(String str) {
        OpenBrowserCommand openBrowserCommand = new OpenBrowserCommand(str);
        this.viewCommands.beforeApply(openBrowserCommand);
        if (hasNotView()) {
            return;
        }
        Iterator it = this.views.iterator();
        while (it.hasNext()) {
            ((HomeView) it.next()).openUrl(str);
        }
        this.viewCommands.afterApply(openBrowserCommand);
    }

    /**
     * One-shot; afterApply runs only when at least one view received the call.
     */
    @Override
    public final void resetBrowserTab() {
        CloseSupportCommand closeSupportCommand = new CloseSupportCommand();
        this.viewCommands.beforeApply(closeSupportCommand);
        if (hasNotView()) {
            return;
        }
        Iterator it = this.views.iterator();
        while (it.hasNext()) {
            ((HomeView) it.next()).resetBrowserTab();
        }
        this.viewCommands.afterApply(closeSupportCommand);
    }

    /**
     * One-shot, delivered in queue order with any other pending one-shot commands when a view
     * attaches.
     */
    @Override
    public final void scrollToTop() {
        CloseBrowserCommand closeBrowserCommand = new CloseBrowserCommand();
        this.viewCommands.beforeApply(closeBrowserCommand);
        if (hasNotView()) {
            return;
        }
        Iterator it = this.views.iterator();
        while (it.hasNext()) {
            ((HomeView) it.next()).scrollToTop();
        }
        this.viewCommands.afterApply(closeBrowserCommand);
    }

    /**
     * Both arguments travel in one command, and a later call replaces the queued one: after
     * setBannerText("a", true) then setBannerText("b", false) with no view, only "b", false is
     * replayed.
     */
    @Override
    public final void setBannerText(String str, boolean z) {
        UpdateProVersionButtonCommand updateProVersionButtonCommand = new UpdateProVersionButtonCommand(str, z);
        this.viewCommands.beforeApply(updateProVersionButtonCommand);
        if (hasNotView()) {
            return;
        }
        Iterator it = this.views.iterator();
        while (it.hasNext()) {
            ((HomeView) it.next()).setBannerText(str, z);
        }
        this.viewCommands.afterApply(updateProVersionButtonCommand);
    }

    /**
     * AddToEndSingleStrategy keeps only the latest value: true then false while detached leaves
     * one command, so the view sees setDownloadsBadge(false) on attach.
     */
    @Override
    public final void setDownloadsBadge(boolean z) {
        SetProVersionButtonVisibilityCommand setProVersionButtonVisibilityCommand = new SetProVersionButtonVisibilityCommand(z);
        this.viewCommands.beforeApply(setProVersionButtonVisibilityCommand);
        if (hasNotView()) {
            return;
        }
        Iterator it = this.views.iterator();
        while (it.hasNext()) {
            ((HomeView) it.next()).setDownloadsBadge(z);
        }
        this.viewCommands.afterApply(setProVersionButtonVisibilityCommand);
    }

    /**
     * Kept under AddToEndSingleStrategy, so a reattached view gets the last visibility set, not
     * every toggle.
     */
    @Override
    public final void setTimerVisible(boolean z) {
        InitTimerBannerCommand initTimerBannerCommand = new InitTimerBannerCommand(z);
        this.viewCommands.beforeApply(initTimerBannerCommand);
        if (hasNotView()) {
            return;
        }
        Iterator it = this.views.iterator();
        while (it.hasNext()) {
            ((HomeView) it.next()).setTimerVisible(z);
        }
        this.viewCommands.afterApply(initTimerBannerCommand);
    }

    /**
     * One-shot; each call while detached queues its own command.
     */
    @Override
    public final void showKeyboard() {
        ClearEditTextCommand clearEditTextCommand = new ClearEditTextCommand();
        this.viewCommands.beforeApply(clearEditTextCommand);
        if (hasNotView()) {
            return;
        }
        Iterator it = this.views.iterator();
        while (it.hasNext()) {
            ((HomeView) it.next()).showKeyboard();
        }
        this.viewCommands.afterApply(clearEditTextCommand);
    }

    /**
     * One-shot; HomeClickListener action 1 sends an empty string here. The text is stored in the
     * command, so a late attach still shows it.
     */
    @Override
    public final void showMessage(String str) {
        ShowSettingsCommand showSettingsCommand = new ShowSettingsCommand(str);
        this.viewCommands.beforeApply(showSettingsCommand);
        if (hasNotView()) {
            return;
        }
        Iterator it = this.views.iterator();
        while (it.hasNext()) {
            ((HomeView) it.next()).showMessage(str);
        }
        this.viewCommands.afterApply(showSettingsCommand);
    }

    /**
     * One-shot; HomeClickListener action 4 calls this right after logging its analytics event.
     */
    @Override
    public final void showOfferBanner() {
        OpenRemoveDuplicatesTutorialCommand openRemoveDuplicatesTutorialCommand = new OpenRemoveDuplicatesTutorialCommand();
        this.viewCommands.beforeApply(openRemoveDuplicatesTutorialCommand);
        if (hasNotView()) {
            return;
        }
        Iterator it = this.views.iterator();
        while (it.hasNext()) {
            ((HomeView) it.next()).showOfferBanner();
        }
        this.viewCommands.afterApply(openRemoveDuplicatesTutorialCommand);
    }

    /**
     * One-shot, delivered at most once per call.
     */
    @Override
    public final void showSearch() {
        HideKeyboardCommand hideKeyboardCommand = new HideKeyboardCommand();
        this.viewCommands.beforeApply(hideKeyboardCommand);
        if (hasNotView()) {
            return;
        }
        Iterator it = this.views.iterator();
        while (it.hasNext()) {
            ((HomeView) it.next()).showSearch();
        }
        this.viewCommands.afterApply(hideKeyboardCommand);
    }

    /**
     * One-shot, so texts sent while detached queue up one command per call and all reach the view
     * in order on attach. setTimerVisible instead keeps only its latest value.
     */
    @Override
    public final void showTimerText(String str) {
        UpdateTimerCommand updateTimerCommand = new UpdateTimerCommand(str);
        this.viewCommands.beforeApply(updateTimerCommand);
        if (hasNotView()) {
            return;
        }
        Iterator it = this.views.iterator();
        while (it.hasNext()) {
            ((HomeView) it.next()).showTimerText(str);
        }
        this.viewCommands.afterApply(updateTimerCommand);
    }

    /**
     * One-shot; the string is stored in the command and passed unchanged on delivery.
     */
    @Override
    public final void showTitle(String str) {
        OpenLoginCommand openLoginCommand = new OpenLoginCommand(str);
        this.viewCommands.beforeApply(openLoginCommand);
        if (hasNotView()) {
            return;
        }
        Iterator it = this.views.iterator();
        while (it.hasNext()) {
            ((HomeView) it.next()).showTitle(str);
        }
        this.viewCommands.afterApply(openLoginCommand);
    }

    /**
     * Stores the block itself, not its result, so the block runs inside each view's
     * withFragmentManager. HomeClickListener actions 0 and 3 pass blocks built from the presenter.
     */
    @Override
    public final void withFragmentManager(Function1<? super FragmentManager, Unit> function1) {
        ShowSubscriptionDialogCommand showSubscriptionDialogCommand = new ShowSubscriptionDialogCommand(function1);
        this.viewCommands.beforeApply(showSubscriptionDialogCommand);
        if (hasNotView()) {
            return;
        }
        Iterator it = this.views.iterator();
        while (it.hasNext()) {
            ((HomeView) it.next()).withFragmentManager(function1);
        }
        this.viewCommands.afterApply(showSubscriptionDialogCommand);
    }

    /**
     * The "hideKeyboard" tag is only the label stored with the command; apply replays showSearch
     * once under OneExecutionStateStrategy.
     */
    public final class HideKeyboardCommand extends ViewCommand<HomeView> {
        public HideKeyboardCommand() {
            super("hideKeyboard", OneExecutionStateStrategy.class);
        }

        @Override
        public final void apply(HomeView view) {
            view.showSearch();
        }
    }

    /**
     * One-shot command whose apply replays showKeyboard.
     */
    public final class ClearEditTextCommand extends ViewCommand<HomeView> {
        public ClearEditTextCommand() {
            super("clearEditText", OneExecutionStateStrategy.class);
        }

        @Override
        public final void apply(HomeView view) {
            view.showKeyboard();
        }
    }

    /**
     * One-shot command that replays openDownloads.
     */
    public final class ShowTutorialCommand extends ViewCommand<HomeView> {
        public ShowTutorialCommand() {
            super("showTutorial", OneExecutionStateStrategy.class);
        }

        @Override
        public final void apply(HomeView view) {
            view.openDownloads();
        }
    }

    public final class ShowSettingsCommand extends ViewCommand<HomeView> {
        /**
         * Kept so a view attaching after the call receives the same text.
         */
        public final String text;

        public ShowSettingsCommand(String str) {
            super("showSettings", OneExecutionStateStrategy.class);
            this.text = str;
        }

        @Override
        public final void apply(HomeView view) {
            view.showMessage(this.text);
        }
    }

    /**
     * One-shot command that replays hideProgress.
     */
    public final class ShowInvalidLinkToastCommand extends ViewCommand<HomeView> {
        public ShowInvalidLinkToastCommand() {
            super("showInvalidLinkToast", OneExecutionStateStrategy.class);
        }

        @Override
        public final void apply(HomeView view) {
            view.hideProgress();
        }
    }

    public final class ShowSubscriptionDialogCommand extends ViewCommand<HomeView> {
        /**
         * Held as given and handed to the view's withFragmentManager when applied.
         */
        public final Function1<? super FragmentManager, Unit> block;

        public ShowSubscriptionDialogCommand(Function1 function1) {
            super("showSubscriptionDialog", OneExecutionStateStrategy.class);
            this.block = function1;
        }

        @Override
        public final void apply(HomeView view) {
            view.withFragmentManager(this.block);
        }
    }

    public final class OpenBrowserCommand extends ViewCommand<HomeView> {
        /**
         * The url captured at call time; apply passes it to openUrl.
         */
        public final String url;

        public OpenBrowserCommand(String str) {
            super("openBrowser", OneExecutionStateStrategy.class);
            this.url = str;
        }

        @Override
        public final void apply(HomeView view) {
            view.openUrl(this.url);
        }
    }

    /**
     * One-shot command that replays scrollToTop.
     */
    public final class CloseBrowserCommand extends ViewCommand<HomeView> {
        public CloseBrowserCommand() {
            super("closeBrowser", OneExecutionStateStrategy.class);
        }

        @Override
        public final void apply(HomeView view) {
            view.scrollToTop();
        }
    }

    /**
     * One-shot command that replays resetBrowserTab.
     */
    public final class CloseSupportCommand extends ViewCommand<HomeView> {
        public CloseSupportCommand() {
            super("closeSupport", OneExecutionStateStrategy.class);
        }

        @Override
        public final void apply(HomeView view) {
            view.resetBrowserTab();
        }
    }

    /**
     * One-shot command that replays openBrowserTab.
     */
    public final class CloseSettingsCommand extends ViewCommand<HomeView> {
        public CloseSettingsCommand() {
            super("closeSettings", OneExecutionStateStrategy.class);
        }

        @Override
        public final void apply(HomeView view) {
            view.openBrowserTab();
        }
    }

    /**
     * Uses AddToEndSingleStrategy, so at most one instance waits in the queue at a time.
     */
    public final class SetProVersionButtonVisibilityCommand extends ViewCommand<HomeView> {
        public final boolean visible;

        public SetProVersionButtonVisibilityCommand(boolean z) {
            super("setProVersionButtonVisibility", AddToEndSingleStrategy.class);
            this.visible = z;
        }

        @Override
        public final void apply(HomeView view) {
            view.setDownloadsBadge(this.visible);
        }
    }

    /**
     * Queued singly by class: a new instance removes the earlier one along with its text and
     * visible flag.
     */
    public final class UpdateProVersionButtonCommand extends ViewCommand<HomeView> {
        public final String text;
        public final boolean visible;

        public UpdateProVersionButtonCommand(String str, boolean z) {
            super("updateProVersionButton", AddToEndSingleStrategy.class);
            this.text = str;
            this.visible = z;
        }

        @Override
        public final void apply(HomeView view) {
            view.setBannerText(this.text, this.visible);
        }
    }

    /**
     * One-shot command that replays showOfferBanner.
     */
    public final class OpenRemoveDuplicatesTutorialCommand extends ViewCommand<HomeView> {
        public OpenRemoveDuplicatesTutorialCommand() {
            super("openRemoveDuplicatesTutorial", OneExecutionStateStrategy.class);
        }

        @Override
        public final void apply(HomeView view) {
            view.showOfferBanner();
        }
    }

    /**
     * AddToEndSingleStrategy command that replays hideOfferBanner; it stays queued after delivery
     * for later reattaches.
     */
    public final class ShowTipHowToRemoveDuplicatesCommand extends ViewCommand<HomeView> {
        public ShowTipHowToRemoveDuplicatesCommand() {
            super("showTipHowToRemoveDuplicates", AddToEndSingleStrategy.class);
        }

        @Override
        public final void apply(HomeView view) {
            view.hideOfferBanner();
        }
    }

    /**
     * AddToEndSingleStrategy command that replays clearSearch, kept for views that attach later.
     */
    public final class ShowTipHowToUseCommand extends ViewCommand<HomeView> {
        public ShowTipHowToUseCommand() {
            super("showTipHowToUse", AddToEndSingleStrategy.class);
        }

        @Override
        public final void apply(HomeView view) {
            view.clearSearch();
        }
    }

    public final class OpenLoginCommand extends ViewCommand<HomeView> {
        /**
         * Stored at call time and passed to showTitle on delivery.
         */
        public final String hint;

        public OpenLoginCommand(String str) {
            super("openLogin", OneExecutionStateStrategy.class);
            this.hint = str;
        }

        @Override
        public final void apply(HomeView view) {
            view.showTitle(this.hint);
        }
    }

    /**
     * AddToEndSingleStrategy keeps only the newest instance, so only the last active flag is
     * replayed.
     */
    public final class InitTimerBannerCommand extends ViewCommand<HomeView> {
        public final boolean active;

        public InitTimerBannerCommand(boolean z) {
            super("initTimerBanner", AddToEndSingleStrategy.class);
            this.active = z;
        }

        @Override
        public final void apply(HomeView view) {
            view.setTimerVisible(this.active);
        }
    }

    /**
     * One-shot, so every queued timer value is delivered once, oldest first.
     */
    public final class UpdateTimerCommand extends ViewCommand<HomeView> {
        public final String value;

        public UpdateTimerCommand(String str) {
            super("updateTimer", OneExecutionStateStrategy.class);
            this.value = str;
        }

        @Override
        public final void apply(HomeView view) {
            view.showTimerText(this.value);
        }
    }

}
