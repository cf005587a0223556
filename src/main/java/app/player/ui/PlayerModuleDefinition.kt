/*
 * Fills the player module. The ExoPlayer is a single, one instance per container, and every other
 * entry is a factory built anew on each get. Koin keys each entry by its return type, and line
 * order doesn't matter since dependencies resolve only when requested.
 */
package app.player.ui

import org.koin.core.module.Module

object PlayerModuleDefinition : (Module) -> Unit {
    override fun invoke(module: Module) {
        module.single(definition = ContextBuilderFactory)
        module.factory(definition = MediaPlayerPresenterFactory())
        module.factory(definition = PlaybackQueueFactory())
        module.factory(definition = PlayerMenuPresenterFactory())
        module.factory(definition = PlaylistRepositoryFactory())
        module.factory(definition = PlayListPresenterFactory())
        module.factory(definition = PlayerSettingsFactory())
        module.factory(definition = PlayerPrefsFactory())
        module.factory(definition = PlayerSpeedPresenterFactory())
    }
}
