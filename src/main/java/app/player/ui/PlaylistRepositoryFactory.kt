/*
 * Builds a new PlayListFlowUseCase per resolve from the scope's FileListHolder, ignoring the
 * parameters. Here PlayListPresenterFactory consumes it.
 */
package app.player.ui

import app.playlist.PlayListFlowUseCase
import app.viewmodel.FileListHolder
import org.koin.core.parameter.ParametersHolder
import org.koin.core.scope.Scope

class PlaylistRepositoryFactory : (Scope, ParametersHolder) -> PlayListFlowUseCase {
    override fun invoke(scope: Scope, params: ParametersHolder): PlayListFlowUseCase = PlayListFlowUseCase(
        scope.get<FileListHolder>()
    )
}
