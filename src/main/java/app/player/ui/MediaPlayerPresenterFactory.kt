/*
 * Koin definition that builds a MediaPlayerPresenter from ten scope dependencies in constructor
 * order, ignoring the parameters. As a factory it yields a new presenter per resolve, but always
 * with the single ExoPlayer shared with the playlist and speed presenters.
 */
package app.player.ui

import android.content.Context
import android.os.Bundle
import app.drm.Analytics
import app.ui.dialog.DownloadDialogController
import app.inject.IntentFactory
import app.inject.NotificationSetup
import app.storage.DownloadRepository
import app.subscription.background.BackgroundListeningFlow
import app.viewmodel.FileListHolder
import com.google.android.exoplayer2.ExoPlayer
import net.galvivik.helper.feature.player.MediaPlayerPresenter
import org.koin.core.parameter.ParametersHolder
import org.koin.core.scope.Scope

class MediaPlayerPresenterFactory : (Scope, ParametersHolder) -> MediaPlayerPresenter {
    /**
     * A Bundle must be resolvable in the scope, or Koin fails this resolve with an exception.
     */
    override fun invoke(scope: Scope, params: ParametersHolder): MediaPlayerPresenter =
        MediaPlayerPresenter(
            scope.get<Context>(),
            scope.get<FileListHolder>(),
            scope.get<ExoPlayer>(),
            scope.get<BackgroundListeningFlow>(),
            scope.get<DownloadRepository>(),
            scope.get<Analytics>(),
            scope.get<DownloadDialogController>(),
            scope.get<NotificationSetup>(),
            scope.get<IntentFactory>(),
            scope.get<Bundle>()
        )
}
