/*
 * Records every CalneNorView call as a Moxy view command and forwards it to each attached view, so
 * that a view attaching later can be given the state again. Each public method first builds its
 * command and passes it to viewCommands.beforeApply, which lets the command's strategy update the
 * queue. It then calls the same method directly on every attached view, and only after that calls
 * afterApply. The three setters use AddToEndSingleStrategy, so only the latest command of each
 * kind is kept for replay. openVideoInBrowser uses OneExecutionStateStrategy, so the command is
 * dropped once it has run on attached views.
 */
package app.video.view;

import java.util.List;

import moxy.viewstate.MvpViewState;
import moxy.viewstate.ViewCommand;
import moxy.viewstate.strategy.AddToEndSingleStrategy;
import moxy.viewstate.strategy.OneExecutionStateStrategy;

import videocollection.YtVideoViewObject;

public final class VideoCollectionViewState extends MvpViewState<CalneNorView> implements CalneNorView {

    /**
     * A one-execution command stays queued only while no view is attached, and afterApply removes
     * it once it has been delivered, so a URL is opened at most once.
     */
    public final class OpenVideoInBrowserCommand extends ViewCommand<CalneNorView> {
        public final String url;

        public OpenVideoInBrowserCommand(String url) {
            super("openVideoInBrowser", OneExecutionStateStrategy.class);
            this.url = url;
        }

        @Override
        public void apply(CalneNorView calneNorView) {
            calneNorView.openVideoInBrowser(this.url);
        }
    }

    public final class SetFragmentVisibilityCommand extends ViewCommand<CalneNorView> {
        public final boolean visible;

        public SetFragmentVisibilityCommand(boolean visible) {
            // AddToEndSingleStrategy replaces any earlier visibility command in the queue. After
            // calls with true and then false, a newly attached view is replayed false alone.
            super("setFragmentVisibility", AddToEndSingleStrategy.class);
            this.visible = visible;
        }

        @Override
        public void apply(CalneNorView calneNorView) {
            calneNorView.setFragmentVisibility(this.visible);
        }
    }

    public final class SetPersonalVideoCollectionCommand extends ViewCommand<CalneNorView> {
        public final List<YtVideoViewObject> videos;

        /**
         * Takes a raw List and stores the reference as given, so apply hands the view the same
         * list object the caller passed.
         */
        public SetPersonalVideoCollectionCommand(List videos) {
            super("setPersonalVideoCollection", AddToEndSingleStrategy.class);
            this.videos = videos;
        }

        @Override
        public void apply(CalneNorView calneNorView) {
            calneNorView.setPersonalVideoCollection(this.videos);
        }
    }

    public final class SetPopularVideoCollectionCommand extends ViewCommand<CalneNorView> {
        public final List<YtVideoViewObject> videos;

        public SetPopularVideoCollectionCommand(List videos) {
            // This is a separate command class from the personal one, so the queue can hold the
            // latest popular list and the latest personal list at the same time.
            super("setPopularVideoCollection", AddToEndSingleStrategy.class);
            this.videos = videos;
        }

        @Override
        public void apply(CalneNorView calneNorView) {
            calneNorView.setPopularVideoCollection(this.videos);
        }
    }

    @Override
    public final void setFragmentVisibility(boolean visible) {
        SetFragmentVisibilityCommand setFragmentVisibilityCommand = new SetFragmentVisibilityCommand(visible);
        this.viewCommands.beforeApply(setFragmentVisibilityCommand);
        // hasNotView is true when no view is attached. In that case no view is called and
        // afterApply is skipped, so the queued command is replayed when a view attaches.
        if (!hasNotView()) {
            for (CalneNorView view : this.views) {
                view.setFragmentVisibility(visible);
            }
            this.viewCommands.afterApply(setFragmentVisibilityCommand);
        }
    }

    @Override
    public final void setPopularVideoCollection(List<YtVideoViewObject> videos) {
        SetPopularVideoCollectionCommand setPopularVideoCollectionCommand = new SetPopularVideoCollectionCommand(videos);
        this.viewCommands.beforeApply(setPopularVideoCollectionCommand);
        if (!hasNotView()) {
            for (CalneNorView view : this.views) {
                view.setPopularVideoCollection(videos);
            }
            this.viewCommands.afterApply(setPopularVideoCollectionCommand);
        }
    }

    @Override
    public final void setPersonalVideoCollection(List<YtVideoViewObject> videos) {
        SetPersonalVideoCollectionCommand setPersonalVideoCollectionCommand = new SetPersonalVideoCollectionCommand(videos);
        this.viewCommands.beforeApply(setPersonalVideoCollectionCommand);
        if (!hasNotView()) {
            for (CalneNorView view : this.views) {
                view.setPersonalVideoCollection(videos);
            }
            this.viewCommands.afterApply(setPersonalVideoCollectionCommand);
        }
    }

    @Override
    public final void openVideoInBrowser(String url) {
        // If no view is attached, the URL waits in the queue until the next view attaches and is
        // then delivered once.
        OpenVideoInBrowserCommand openVideoInBrowserCommand = new OpenVideoInBrowserCommand(url);
        this.viewCommands.beforeApply(openVideoInBrowserCommand);
        if (!hasNotView()) {
            for (CalneNorView view : this.views) {
                view.openVideoInBrowser(url);
            }
            this.viewCommands.afterApply(openVideoInBrowserCommand);
        }
    }
}
