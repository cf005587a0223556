/*
 * A playlist screen sits in a bottom sheet, with its presenter built by Koin from the fragment
 * arguments. The presenter pushes items into a PlayListAdapter. A long press on an item either
 * opens the track menu or jumps playback to that item, then reloads the list. Fragment results for
 * the next-track and remove-from-queue keys refresh the shown file name, and for next-track also
 * the playlist.
 */
package playlist.ui

import android.os.Bundle
import android.view.View
import androidx.core.view.isVisible
import androidx.recyclerview.widget.LinearLayoutManager
import app.fragment.ResultBackHandlerFragment
import app.fragment.bindResultListeners
import app.fragment.sendEmptyResult
import app.player.ui.setFragmentOrientation
import by.kirich1409.viewbindingdelegate.viewBinding
import org.koin.android.ext.android.get
import org.koin.core.parameter.parametersOf
import com.example.savefromNew.R
import com.google.android.material.bottomsheet.BottomSheetBehavior
import com.google.android.exoplayer2.IllegalSeekPositionException
import moxy.ktx.moxyPresenter
import net.galvivik.helper.feature.player.databinding.FragmentPlayListBinding
import net.galvivik.helper.feature.player.playlist.PlayListPresenter
import player.menu.PlayerMenuFragment
import playlist.adapter.PlayListAdapter
import playlist.adapter.SimpleFile

class PlayListFragment :
    ResultBackHandlerFragment(R.layout.fragment_play_list), PlayListView {

    /**
     * Created in onViewCreated; until then showPlayList skips the item update and only scrolls.
     */
    private var adapter: PlayListAdapter? = null

    private val binding by viewBinding(FragmentPlayListBinding::bind)

    private val presenter by moxyPresenter {
        // The fragment's arguments Bundle is passed to Koin as the presenter's parameter.
        get<PlayListPresenter> { parametersOf(arguments) }
    }

    override fun showPlayList(
        currentTrackPosition: Int,
        items: List<SimpleFile>,
    ) {
        adapter?.run {
            this.items = items
            // The whole list is replaced, so every row is rebound.
            notifyDataSetChanged()
        }
        // Scrolls to the current track even when the adapter is still null.
        binding.rvPlayList.scrollToPosition(currentTrackPosition)
    }

    override fun setProgressVisible(isVisible: Boolean) {
        binding.progressBar.isVisible = isVisible
    }

    override fun showTrackMenu(position: Int, path: String, isCurrent: Boolean) {
        PlayerMenuFragment.newInstance(path, position, true, isCurrent)
            .show(childFragmentManager, null)
    }

    override fun setNextTrackName(nextTrackName: String) {
        binding.tvNextTrackTitle.text = nextTrackName
    }

    override fun close() {
        // Removes this fragment by popping the parent fragment manager's back stack.
        parentFragmentManager.popBackStack()
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        setFragmentOrientation(true, false)
        val bottomSheetBehavior = BottomSheetBehavior.from(binding.clBehaviorRoot)
        bottomSheetBehavior.addBottomSheetCallback(object : BottomSheetBehavior.BottomSheetCallback() {
            override fun onStateChanged(bottomSheet: View, newState: Int) {
                // Only the collapsed state reaches the presenter; sliding and other states are
                // ignored.
                if (newState == BottomSheetBehavior.STATE_COLLAPSED) {
                    presenter.updateUiFlags()
                }
            }

            override fun onSlide(bottomSheet: View, slideOffset: Float) = Unit
        })
        // The sheet is opened expanded right away, so the collapse callback fires only after a
        // user drag.
        bottomSheetBehavior.state = BottomSheetBehavior.STATE_EXPANDED

        // The adapter passes a Bundle carrying "item_position" (default 0) and "action_show_menu"
        // (default false). After either branch the playlist is reloaded.
        adapter = PlayListAdapter(
            onLongClickAction = { item: SimpleFile, action: Bundle ->
                val position = action.getInt("item_position", 0)
                val showMenu = action.getBoolean("action_show_menu", false)
                val playerController = presenter.playerController
                val playListPresenter = presenter
                when {
                    showMenu -> {
                        // The menu is told the item is current when position equals
                        // the current window index.
                        val isCurrent = position == playerController.currentWindowIndex
                        playListPresenter.viewState.showTrackMenu(position, item.path, isCurrent)
                    }
                    else -> {
                        // If seeking throws IllegalSeekPositionException, the current item's default position is used instead, and the
                        // prepare and play steps below still follow.
                        try {
                            playerController.seekToDefaultPosition(position)
                        } catch (seekException: IllegalSeekPositionException) {
                            playerController.seekToDefaultPosition()
                        }
                        // Prepare runs only when the player is not playing; play always follows.
                        // Example: a long press on item 3 while paused seeks to item 3's default
                        // position, prepares, plays and reloads the list.
                        if (!playerController.isPlaying) {
                            playerController.prepare()
                        }
                        playerController.play()
                    }
                }
                playListPresenter.loadPlaylist()
            }
        )
        binding.rvPlayList.run {
            // Inside run, a bare adapter would mean the RecyclerView's own property, so the
            // fragment field is qualified.
            adapter = this@PlayListFragment.adapter
            layoutManager = LinearLayoutManager(context)
        }

        bindResultListeners {
            targets["request_key_display_next_track"] = false
            targets["request_key_remove_track_from_queue"] = true
            val playListPresenter = presenter
            // The listener dispatches on the result key; keys not listed in targets have no branch
            // here.
            listener = { key: String, args: Bundle ->
                when (key) {
                    "request_key_display_next_track" -> {
                        playListPresenter.showCurrentFileName()
                        playListPresenter.loadPlaylist()
                    }
                    "request_key_remove_track_from_queue" -> {
                        // Bundle.getInt yields 0 when the position is missing, so the first queue
                        // item would be removed.
                        args.getInt("bundle_key_position").let {
                            playListPresenter.playerController.removeMediaItem(it)
                        }
                        // Unlike the next-track branch, this branch does not call loadPlaylist
                        // after removal.
                        playListPresenter.showCurrentFileName()
                    }
                }
            }
        }

        binding.ivClose.setOnClickListener { presenter.close() }
    }

    override fun sendResult(resultKey: String) {
        // Sends a result with no payload under the given key.
        sendEmptyResult(resultKey)
    }
}
