/*
 * Builds a new PlayListPresenter per resolve from FileListHolder, the single ExoPlayer and
 * Analytics. Its PlayListFlowUseCase comes from PlaylistRepositoryFactory, a factory, so each
 * presenter gets its own use case.
 */
package app.player.ui

import app.drm.Analytics
import app.playlist.PlayListFlowUseCase
import app.viewmodel.FileListHolder
import com.google.android.exoplayer2.ExoPlayer
import net.galvivik.helper.feature.player.playlist.PlayListPresenter
import org.koin.core.parameter.ParametersHolder
import org.koin.core.scope.Scope

class PlayListPresenterFactory : (Scope, ParametersHolder) -> PlayListPresenter {
    override fun invoke(scope: Scope, params: ParametersHolder): PlayListPresenter =
        PlayListPresenter(
            scope.get<FileListHolder>(),
            scope.get<ExoPlayer>(),
            scope.get<PlayListFlowUseCase>(),
            scope.get<Analytics>()
        )
}
