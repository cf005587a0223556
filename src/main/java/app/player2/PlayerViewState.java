/*
 * Moxy view state for tooltips: each call is recorded in viewCommands, sent to every attached
 * view, then marked applied. The tooltip command keeps only its latest instance for views that
 * attach later. Close runs once and is not replayed.
 */
package app.player2;

import moxy.viewstate.MvpViewState;
import moxy.viewstate.ViewCommand;
import moxy.viewstate.strategy.AddToEndSingleStrategy;
import moxy.viewstate.strategy.OneExecutionStateStrategy;

public final class PlayerViewState extends MvpViewState<TooltipsView> implements TooltipsView {

    public final class ShowPlayerTooltipCommand extends ViewCommand<TooltipsView> {

        public ShowPlayerTooltipCommand() {
            super("showPlayerTooltip", AddToEndSingleStrategy.class);
        }

        @Override
        public void apply(TooltipsView tooltipsView) {
            tooltipsView.showPlayerTooltip();
        }
    }

    @Override
    public void showPlayerTooltip() {
        ShowPlayerTooltipCommand command = new ShowPlayerTooltipCommand();
        // Recording comes before the view check, so with no view attached the tooltip is still
        // shown once a view attaches.
        viewCommands.beforeApply(command);

        if (hasNotView()) {
            return;
        }
        for (TooltipsView view : views) {
            view.showPlayerTooltip();
        }
        viewCommands.afterApply(command);
    }

    /**
     * The one-execution strategy keeps a close issued while no view is attached until the next
     * view, then drops it after delivery.
     */
    public final class ExitCommand extends ViewCommand<TooltipsView> {

        public ExitCommand() {
            super("exit", OneExecutionStateStrategy.class);
        }

        @Override
        public void apply(TooltipsView tooltipsView) {
            tooltipsView.close();
        }
    }

    @Override
    public void close() {
        ExitCommand command = new ExitCommand();
        viewCommands.beforeApply(command);

        if (hasNotView()) {
            return;
        }
        for (TooltipsView view : views) {
            view.close();
        }
        viewCommands.afterApply(command);
    }
}
