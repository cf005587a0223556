/*
 * Sets up the player's item menu from Bundle arguments and keeps the background-listening toggle
 * in sync with BackgroundListeningFlow for as long as the presenter scope lives. On the first view
 * attach, it picks one set of three visibility flags for the queue controls, based on the file's
 * type and its playlist and playing state.
 */
package net.galvivik.helper.feature.player.menu

import app.drm.Analytics
import android.os.Bundle
import app.subscription.background.BackgroundListeningFlow
import app.subscription.background.BackgroundListeningSettings
import fileutils.fileNameOf
import fileutils.isMediaFile
import fileutils.isUnknownType
import kotlinx.coroutines.flow.launchIn
import kotlinx.coroutines.flow.onEach
import moxy.MvpPresenter
import moxy.presenterScope
import player.menu.PlayerMenuView
import kotlinx.coroutines.flow.distinctUntilChanged

class PlayerMenuPresenter(
    private val repository: BackgroundListeningFlow,
    @JvmField val interactor: BackgroundListeningSettings,
    @JvmField val router: Analytics,
    bundle: Bundle
) : MvpPresenter<PlayerMenuView>() {

    /**
     * A missing path becomes the empty string, and fileNameOf is then applied to that.
     */
    @JvmField val filePath = bundle.getString("argument_path", "")
    private val addedToPlaylist: Boolean = bundle.getBoolean("argument_added_to_playlist", true)
    private val currentlyPlaying = bundle.getBoolean("argument_currently_playing", false)
    @JvmField val position = bundle.getInt("argument_position", 0)

    private val fileName = filePath.fileNameOf()

    override fun onFirstViewAttach() {
        // distinctUntilChanged stops equal consecutive states from being pushed to the view again.
        repository.state.distinctUntilChanged()
            .onEach { viewState.setBackgroundListeningChecked(it) }
            .launchIn(presenterScope)

        // The unknown-type check runs first. A file that is neither unknown nor media matches no
        // branch, and no call is made. For example, a media file that has been added and is
        // playing gets (false, true, true).
        when {
            fileName.isUnknownType() -> viewState.setRemoveFromQueueVisible(true, false, false)
            fileName.isMediaFile() && addedToPlaylist && currentlyPlaying -> viewState.setRemoveFromQueueVisible(false, true, true)
            fileName.isMediaFile() && addedToPlaylist && !currentlyPlaying -> viewState.setRemoveFromQueueVisible(false, true, false)
            fileName.isMediaFile() && !addedToPlaylist -> viewState.setRemoveFromQueueVisible(false, false, false)
        }
    }

}
