package net.galvivik.helper.feature.player.playlist

import app.drm.Analytics
import app.viewmodel.FileListHolder
import fileutils.displayNameOf
import com.google.android.exoplayer2.ExoPlayer
import items.PlayListItem
import kotlinx.coroutines.flow.launchIn
import kotlinx.coroutines.flow.onEach
import moxy.MvpPresenter
import moxy.presenterScope
import app.player.ui.getPlaylistPaths
import playlist.ui.PlayListView
import app.playlist.PlayListFlowUseCase

class PlayListPresenter(
    private val storage: FileListHolder,
    val playerController: ExoPlayer,
    private val playlistFactory: PlayListFlowUseCase,
    private val router: Analytics
) : MvpPresenter<PlayListView>() {

    /**
     * Sends the two result keys before closing, so they go out ahead of close().
     */
    fun close() = updateUiFlags()

    fun updateUiFlags() {
        viewState.sendResult("request_key_update_behavior_draggable")
        viewState.sendResult("request_key_update_orientation")
        viewState.close()
    }

    fun showCurrentFileName() {
        // Falls back to "" unless the current index is below the next one, or when the item has no path.
        val name = if (playerController.currentWindowIndex < playerController.nextWindowIndex) {
            playerController.getMediaItemAt(playerController.nextWindowIndex).playbackProperties?.uri?.path?.displayNameOf().orEmpty()
        } else {
            ""
        }
        viewState.setNextTrackName(name)
    }

    fun loadPlaylist() {
        val paths = playerController.getPlaylistPaths()
        // Each emission replaces the files held in FileListHolder before being mapped for display.
        playlistFactory(paths)
            .onEach { items ->
                storage.setFiles(items)
                val uiItems = items.map {
                    // The current path and playing state are read again for each item, every item
                    // gets the same playing value, and only currentTrack tells them apart.
                    val currentPath = playerController.currentMediaItem?.playbackProperties?.uri?.path
                    val isPlaying = playerController.isPlaying()
                    PlayListItem(
                        name = it.name,
                        path = it.path,
                        date = it.date,
                        size = it.size,
                        duration = it.duration,
                        timestamp = it.date,
                        currentTrack = it.path == currentPath,
                        playing = isPlaying
                    )
                }
                // The progress indicator is hidden only once the first emission arrives.
                viewState.setProgressVisible(false)
                viewState.showPlayList(playerController.currentWindowIndex, uiItems)
            }.launchIn(presenterScope)
    }

    /**
     * Shows the next track name at once, then starts the asynchronous playlist load and logs the
     * screen event.
     */
    override fun onFirstViewAttach() {
        showCurrentFileName()
        loadPlaylist()
        router.logEvent("player_playlist", emptyMap())
    }
}
