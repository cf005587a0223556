/*
 * Forwards every BrowserView call through one helper that wraps it in a Moxy ViewCommand tagged
 * with the method's name and using OneExecutionStateStrategy, registers it, and invokes it on each
 * attached view. Because the lambda captures the call's arguments, a command replayed later
 * delivers the same values that were passed originally.
 */
package browser;

import app.content.Content;

import java.util.List;
import java.util.Set;

import moxy.viewstate.MvpViewState;
import moxy.viewstate.ViewCommand;
import moxy.viewstate.strategy.OneExecutionStateStrategy;

import net.galvivik.helper.browser.home.DownloadButton;

public final class BrowserViewState extends MvpViewState<BrowserView> implements BrowserView {
    /** Records the command, then delivers it to each attached view (or keeps it until one attaches). */
    private void apply(String tag, java.util.function.Consumer<BrowserView> call) {
        ViewCommand<BrowserView> command = new ViewCommand<BrowserView>(tag, OneExecutionStateStrategy.class) {
            @Override
            public void apply(BrowserView view) {
                call.accept(view);
            }
        };
        this.viewCommands.beforeApply(command);
        // With no view attached, afterApply is skipped, so the command stays with viewCommands and
        // reaches the next view through the anonymous apply above.
        if (hasNotView()) return;
        for (BrowserView view : (Set<BrowserView>) this.views) call.accept(view);
        // Runs only after every attached view got the call, letting the strategy remove the
        // command so a view that reattaches does not see it again.
        viewCommands.afterApply(command);
    }

    @Override
    public final void setDownloadButtonState(DownloadButton.State state) {
        apply("setDownloadButtonState", view -> view.setDownloadButtonState(state));
    }

    @Override
    public final void showLinks(List<Content> links) {
        apply("showLinks", view -> view.showLinks(links));
    }

    @Override
    public final void showMessage(String text) {
        apply("showMessage", view -> view.showMessage(text));
    }

    @Override
    public final void showError(String text) {
        apply("showError", view -> view.showError(text));
    }

    @Override
    public final void clearLinks() {
        apply("clearLinks", view -> view.clearLinks());
    }

    @Override
    public final void showLoading() {
        apply("showLoading", view -> view.showLoading());
    }

    @Override
    public final void showLoadingFinished() {
        apply("showLoadingFinished", view -> view.showLoadingFinished());
    }

    @Override
    public final void showEmptyState() {
        apply("showEmptyState", view -> view.showEmptyState());
    }
}
