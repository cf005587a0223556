/*
 * Koin definition that builds an ExoPlayer from the scope's Context and ignores the parameters.
 * PlayerModuleDefinition registers it as single, so every consumer shares one player.
 */
package app.player.ui

import android.content.Context
import com.google.android.exoplayer2.ExoPlayer
import com.google.android.exoplayer2.SimpleExoPlayer
import org.koin.core.parameter.ParametersHolder
import org.koin.core.scope.Scope

object ContextBuilderFactory : (Scope, ParametersHolder) -> ExoPlayer {
    override fun invoke(scope: Scope, params: ParametersHolder): ExoPlayer {
        val context = scope.get<Context>()
        return SimpleExoPlayer.Builder(
            context
        ).build()
    }
}
