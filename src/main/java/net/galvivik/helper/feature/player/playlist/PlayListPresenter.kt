package net.galvivik.helper.feature.player.playlist

import app.drm.Analytics
import app.viewmodel.FileListHolder
import fileutils.displayNameOf
import h4.q_2
import items.PlayListItem
import kotlinx.coroutines.flow.launchIn
import kotlinx.coroutines.flow.onEach
import moxy.MvpPresenter
import moxy.presenterScope
import player.getPlaylistPaths
import playlist.ui.PlayListView
import app.playlist.PlayListFlowUseCase

class PlayListPresenter(
    private val storage: FileListHolder,
    private val playerController: q_2,
    private val playlistFactory: PlayListFlowUseCase,
    private val router: Analytics
) : MvpPresenter<PlayListView>() {

    fun updateUiFlags() {
        viewState.sendResult("request_key_update_behavior_draggable")
        viewState.sendResult("request_key_update_orientation")
        viewState.close()
    }

    fun showCurrentFileName() {
        // Falls back to "" unless D() is below m(), or when any link in b?.a?.path is null.
        val name = if (playerController.D() < playerController.m()) {
            playerController.w(playerController.m()).b?.a?.path?.displayNameOf().orEmpty()
        } else {
            ""
        }
        viewState.setNextTrackName(name)
    }

    fun loadPlaylist() {
        val paths = playerController.getPlaylistPaths()
        playlistFactory.createFlow(paths)
            .onEach { items ->
                storage.setFiles(items)
                val uiItems = items.map {
                    // Read on every item at each emission. All items share one playing flag, and
                    // only currentTrack tells them apart.
                    val currentPath = playerController.d()?.b?.a?.path
                    val isPlaying = playerController.isPlaying()
                    PlayListItem(
                        name = it.name,
                        path = it.path,
                        date = it.date,
                        size = it.size,
                        duration = it.duration,
                        timestamp = it.timestamp,
                        currentTrack = it.path == currentPath,
                        playing = isPlaying
                    )
                }
                // The progress indicator is hidden on every emission, an empty list included.
                viewState.setProgressVisible(false)
                viewState.showPlayList(playerController.D(), uiItems)
            }.launchIn(presenterScope)
    }

    override fun onFirstViewAttach() {
        showCurrentFileName()
        loadPlaylist()
        // Logged once, on the first view attach.
        router.logEvent(event = "player_playlist", params = emptyMap())
    }
}
