/*
 * Moxy view state for the theme dialog that forwards four commands to attached views: close, and
 * marking the light, dark or system option. Each method registers its command through beforeApply
 * and returns early if no view is attached, leaving the command queued. Otherwise it calls the
 * same method on every attached view and then calls afterApply. The nested command classes replay
 * the call on a view through apply, and they use OneExecutionStateStrategy, so a command reaches
 * the views once and is not reapplied on a later reattach.
 */
package app.theme;

import java.util.Iterator;

import moxy.viewstate.MvpViewState;
import moxy.viewstate.ViewCommand;
import moxy.viewstate.strategy.OneExecutionStateStrategy;

public final class ThemeViewState extends MvpViewState<ChoiceThemeView> implements ChoiceThemeView {
    @Override
    public final void close() {
        ExitCommand command = new ExitCommand();
        // beforeApply must run before the no-view check; otherwise a command issued while the
        // dialog is detached would be lost instead of queued.
        viewCommands.beforeApply(command);
        if (hasNotView()) {
            return;
        }
        Iterator<ChoiceThemeView> it = views.iterator();
        while (it.hasNext()) {
            it.next().close();
        }
        // afterApply lets the strategy drop the command once it has reached the attached views.
        viewCommands.afterApply(command);
    }

    @Override
    public final void checkLightTheme() {
        CheckLightThemeCommand command = new CheckLightThemeCommand();
        viewCommands.beforeApply(command);
        if (hasNotView()) {
            return;
        }
        Iterator<ChoiceThemeView> it = views.iterator();
        while (it.hasNext()) {
            it.next().checkLightTheme();
        }
        viewCommands.afterApply(command);
    }

    @Override
    public final void checkDarkTheme() {
        CheckDarkThemeCommand command = new CheckDarkThemeCommand();
        viewCommands.beforeApply(command);
        if (hasNotView()) {
            return;
        }
        Iterator<ChoiceThemeView> it = views.iterator();
        while (it.hasNext()) {
            it.next().checkDarkTheme();
        }
        viewCommands.afterApply(command);
    }

    @Override
    public final void checkSystemTheme() {
        CheckSystemThemeCommand command = new CheckSystemThemeCommand();
        viewCommands.beforeApply(command);
        if (hasNotView()) {
            return;
        }
        Iterator<ChoiceThemeView> it = views.iterator();
        while (it.hasNext()) {
            it.next().checkSystemTheme();
        }
        viewCommands.afterApply(command);
    }

    /**
     * The tag "exit" names this command in the queue, and apply replays close on a view that
     * attaches later.
     */
    public final class ExitCommand extends ViewCommand<ChoiceThemeView> {
        public ExitCommand() {
            super("exit", OneExecutionStateStrategy.class);
        }

        @Override
        public final void apply(ChoiceThemeView choiceThemeView) {
            choiceThemeView.close();
        }
    }

    public final class CheckDarkThemeCommand extends ViewCommand<ChoiceThemeView> {
        public CheckDarkThemeCommand() {
            super("checkDarkTheme", OneExecutionStateStrategy.class);
        }

        @Override
        public final void apply(ChoiceThemeView choiceThemeView) {
            choiceThemeView.checkDarkTheme();
        }
    }

    public final class CheckLightThemeCommand extends ViewCommand<ChoiceThemeView> {
        public CheckLightThemeCommand() {
            super("checkLightTheme", OneExecutionStateStrategy.class);
        }

        @Override
        public final void apply(ChoiceThemeView choiceThemeView) {
            choiceThemeView.checkLightTheme();
        }
    }

    public final class CheckSystemThemeCommand extends ViewCommand<ChoiceThemeView> {
        public CheckSystemThemeCommand() {
            super("checkSystemTheme", OneExecutionStateStrategy.class);
        }

        @Override
        public final void apply(ChoiceThemeView choiceThemeView) {
            choiceThemeView.checkSystemTheme();
        }
    }
}
