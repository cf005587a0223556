/*
 * A Moxy view state that records each DownloadsMenuView call as a command and forwards it to every
 * attached view. Each method creates its command and passes it to viewCommands.beforeApply so the
 * queue can keep it. It then calls the same method on each attached view and finishes with
 * afterApply. When no view is attached the method returns after beforeApply, so the command stays
 * queued for the next view that attaches. The command class names do not match the view methods
 * they call; only what each apply invokes matters.
 */
package app.downloads2;

import java.util.Iterator;

import moxy.MvpView;
import moxy.viewstate.MvpViewState;
import moxy.viewstate.ViewCommand;
import moxy.viewstate.strategy.AddToEndSingleStrategy;
import moxy.viewstate.strategy.OneExecutionStateStrategy;

public final class DownloadsMenuViewState extends MvpViewState<DownloadsMenuView> implements DownloadsMenuView {
   @Override
   public final void hideAllActions() {
      DownloadsMenuViewState.SetVisibleConvertingCommand command = new DownloadsMenuViewState.SetVisibleConvertingCommand();
      // The command is queued before the view check, which lets a view that attaches later still
      // receive this state.
      this.viewCommands.beforeApply(command);
      if (this.hasNotView()) {
         // Returning here skips afterApply, so the command is not marked as done and is still
         // applied when a view next attaches.
         return;
      }

      Iterator iterator = this.views.iterator();

      while(iterator.hasNext()) {
         ((DownloadsMenuView)iterator.next()).hideAllActions();
      }

      this.viewCommands.afterApply(command);
   }

   @Override
   public final void hideSecondaryActions() {
      DownloadsMenuViewState.SetVisiblePreparingCommand command = new DownloadsMenuViewState.SetVisiblePreparingCommand();
      this.viewCommands.beforeApply(command);
      if (this.hasNotView()) {
         return;
      }

      Iterator iterator = this.views.iterator();

      while(iterator.hasNext()) {
         ((DownloadsMenuView)iterator.next()).hideSecondaryActions();
      }

      this.viewCommands.afterApply(command);
   }

   @Override
   public final void closeMenu() {
      // This command uses OneExecutionStateStrategy, so afterApply removes it from the queue:
      // closing is delivered once and is not replayed when a view re-attaches.
      DownloadsMenuViewState.ExitCommand command = new DownloadsMenuViewState.ExitCommand();
      this.viewCommands.beforeApply(command);
      if (this.hasNotView()) {
         return;
      }

      Iterator iterator = this.views.iterator();

      while(iterator.hasNext()) {
         ((DownloadsMenuView)iterator.next()).closeMenu();
      }

      this.viewCommands.afterApply(command);
   }

   @Override
   public final void showPauseButton() {
      // showPauseButton is stored as SetVisibleRunningCommand.
      DownloadsMenuViewState.SetVisibleRunningCommand command = new DownloadsMenuViewState.SetVisibleRunningCommand();
      this.viewCommands.beforeApply(command);
      if (this.hasNotView()) {
         return;
      }

      Iterator iterator = this.views.iterator();

      while(iterator.hasNext()) {
         ((DownloadsMenuView)iterator.next()).showPauseButton();
      }

      this.viewCommands.afterApply(command);
   }

   @Override
   public final void showPauseOption() {
      DownloadsMenuViewState.SetVisiblePendingCommand command = new DownloadsMenuViewState.SetVisiblePendingCommand();
      this.viewCommands.beforeApply(command);
      if (this.hasNotView()) {
         return;
      }

      Iterator iterator = this.views.iterator();

      while(iterator.hasNext()) {
         ((DownloadsMenuView)iterator.next()).showPauseOption();
      }

      this.viewCommands.afterApply(command);
   }

   @Override
   public final void showRetryButton() {
      DownloadsMenuViewState.SetVisibleErrorCommand command = new DownloadsMenuViewState.SetVisibleErrorCommand();
      this.viewCommands.beforeApply(command);
      if (this.hasNotView()) {
         return;
      }

      Iterator iterator = this.views.iterator();

      while(iterator.hasNext()) {
         ((DownloadsMenuView)iterator.next()).showRetryButton();
      }

      this.viewCommands.afterApply(command);
   }

   @Override
   public final void showResumeButton() {
      // showResumeButton is stored as SetVisiblePauseCommand, not as a command named after resume.
      DownloadsMenuViewState.SetVisiblePauseCommand command = new DownloadsMenuViewState.SetVisiblePauseCommand();
      this.viewCommands.beforeApply(command);
      if (this.hasNotView()) {
         return;
      }

      Iterator iterator = this.views.iterator();

      while(iterator.hasNext()) {
         ((DownloadsMenuView)iterator.next()).showResumeButton();
      }

      this.viewCommands.afterApply(command);
   }

   public final class ExitCommand extends ViewCommand {
      public ExitCommand() {
         // The tag and strategy class are passed to ViewCommand; the strategy decides how long
         // this command stays in the queue.
         super("exit", OneExecutionStateStrategy.class);
      }

      @Override
      public final void apply(MvpView view) {
         ((DownloadsMenuView)view).closeMenu();
      }
   }

   public final class SetVisibleConvertingCommand extends ViewCommand {
      public SetVisibleConvertingCommand() {
         // AddToEndSingleStrategy removes any earlier queued command of the same class before
         // adding this one. A re-attached view is therefore replayed only the latest call of each
         // method, in the order those calls were made.
         super("setVisibleConverting", AddToEndSingleStrategy.class);
      }

      @Override
      public final void apply(MvpView view) {
         ((DownloadsMenuView)view).hideAllActions();
      }
   }

   public final class SetVisiblePauseCommand extends ViewCommand {
      public SetVisiblePauseCommand() {
         // Replays showResumeButton, so "Pause" in the class name does not describe what is shown.
         super("setVisiblePause", AddToEndSingleStrategy.class);
      }

      @Override
      public final void apply(MvpView view) {
         ((DownloadsMenuView)view).showResumeButton();
      }
   }

   public final class SetVisibleErrorCommand extends ViewCommand {
      public SetVisibleErrorCommand() {
         // Replays showRetryButton.
         super("setVisibleError", AddToEndSingleStrategy.class);
      }

      @Override
      public final void apply(MvpView view) {
         ((DownloadsMenuView)view).showRetryButton();
      }
   }

   public final class SetVisiblePendingCommand extends ViewCommand {
      public SetVisiblePendingCommand() {
         // Replays showPauseOption.
         super("setVisiblePending", AddToEndSingleStrategy.class);
      }

      @Override
      public final void apply(MvpView view) {
         ((DownloadsMenuView)view).showPauseOption();
      }
   }

   public final class SetVisiblePreparingCommand extends ViewCommand {
      public SetVisiblePreparingCommand() {
         // Replays hideSecondaryActions.
         super("setVisiblePreparing", AddToEndSingleStrategy.class);
      }

      @Override
      public final void apply(MvpView view) {
         ((DownloadsMenuView)view).hideSecondaryActions();
      }
   }

   public final class SetVisibleRunningCommand extends ViewCommand {
      public SetVisibleRunningCommand() {
         // Replays showPauseButton.
         super("setVisibleRunning", AddToEndSingleStrategy.class);
      }

      @Override
      public final void apply(MvpView view) {
         ((DownloadsMenuView)view).showPauseButton();
      }
   }
}
