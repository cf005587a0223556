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
import qg.y_2

class PlayerMenuPresenter(
    private val repository: BackgroundListeningFlow,
    private val interactor: BackgroundListeningSettings,
    private val router: Analytics,
    bundle: Bundle
) : MvpPresenter<PlayerMenuView>() {

    /**
     * A missing path becomes "". A missing playlist flag counts as added.
     */
    private val filePath = bundle.getString("argument_path", "")
    private val addedToPlaylist: Boolean = bundle.getBoolean("argument_added_to_playlist", true)
    private val currentlyPlaying = bundle.getBoolean("argument_currently_playing", false)
    private val position = bundle.getInt("argument_position", 0)

    private val fileName = filePath.fileNameOf()

    override fun onFirstViewAttach() {
        // The collection runs in presenterScope and is cancelled with the presenter.
        y_2(repository.observeBackgroundListening())
            .onEach { viewState.setBackgroundListeningChecked(it) }
            .launchIn(presenterScope)

        // Unknown type is checked first and wins. A name that is neither unknown nor media matches
        // no branch, and the menu flags stay untouched. A playlist file that is playing shows
        // play-next and remove-forever.
        when {
            fileName.isUnknownType() -> viewState.setRemoveFromQueueVisible(isVisible = true, isPlayNextVisible = false, isRemoveForeverVisible = false)
            fileName.isMediaFile() && addedToPlaylist && currentlyPlaying -> viewState.setRemoveFromQueueVisible(isVisible = false, isPlayNextVisible = true, isRemoveForeverVisible = true)
            fileName.isMediaFile() && addedToPlaylist && !currentlyPlaying -> viewState.setRemoveFromQueueVisible(isVisible = false, isPlayNextVisible = true, isRemoveForeverVisible = false)
            fileName.isMediaFile() && !addedToPlaylist -> viewState.setRemoveFromQueueVisible(isVisible = false, isPlayNextVisible = false, isRemoveForeverVisible = false)
        }
    }
}
