/*
 * Hosts a media player screen built as a bottom sheet around an ExoPlayer view, a collapsed
 * mini-player and separate portrait and landscape control sets, all driven by a Moxy presenter
 * obtained from Koin. The presenter pushes state in through the view-interface overrides, which
 * toggle visibility, tint icons, attach click and touch listeners and change orientation. User
 * actions go back out through PlayerControlClickListener indices, gesture touch listeners and the
 * bottom-sheet expand/collapse callback. Orientation changes are turned into setMuted,
 * setRepeatState and setSpeedState calls on the presenter's viewState, and child fragments can ask
 * for the same re-layout through a fragment result. Other screens are told about deletions and
 * visibility through MainViewModel events and activity-level fragment results.
 */
package app.player.ui

import android.content.res.Configuration
import android.os.Bundle
import android.view.View
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.core.os.bundleOf
import androidx.core.view.isVisible
import androidx.fragment.app.FragmentManager
import androidx.fragment.app.commit
import androidx.lifecycle.lifecycleScope
import app.events.FileDeletedEvent
import app.events.VisibilityChangedEvent
import app.fragment.ResultBackHandlerFragment
import app.fragment.bindResultListeners
import app.player.SpeedDialogFragment
import app.player2.TooltipDialogFragment
import app.ui.extensions.setIconColor
import app.ui.extensions.setPlayerBackground
import app.ui.layout.LayoutBinder
import app.viewmodel.MainViewModel
import by.kirich1409.viewbindingdelegate.viewBinding
import com.example.savefromNew.R
import com.google.android.exoplayer2.ExoPlayer
import com.google.android.material.bottomsheet.BottomSheetBehavior
import moxy.ktx.moxyPresenter
import net.galvivik.helper.feature.player.MediaPlayerPresenter
import net.galvivik.helper.feature.player.databinding.ExoPlaybackControlViewBinding
import net.galvivik.helper.feature.player.databinding.FragmentMediaPlayerBinding
import org.koin.android.ext.android.get
import org.koin.androidx.viewmodel.ext.android.activityViewModel
import org.koin.core.parameter.parametersOf
import playlist.ui.PlayListFragment
import player.menu.PlayerMenuFragment

class PlayerFragment :
    ResultBackHandlerFragment(R.layout.fragment_media_player),
    MediaPlayerView {

    /**
     * Built through Koin with the fragment's own arguments bundle as the parameter, so the keys
     * written by newInstance are what the presenter receives.
     */
    val presenter by moxyPresenter {
        get<MediaPlayerPresenter> { parametersOf(arguments) }
    }

    companion object {
        /**
         * Packs the four values under fixed string keys; any caller that builds the fragment
         * another way must supply the same keys for the presenter to read them.
         */
        fun newInstance(
            path: String,
            index: Int,
            displayPlayList: Boolean,
            uri: String
        ): PlayerFragment = PlayerFragment().apply {
            arguments = bundleOf(
                "player_argument_item_index" to index,
                "player_argument_file_path" to path,
                "player_argument_file_uri" to uri,
                "argument_display_play_list" to displayPlayList
            )
        }
    }

    /**
     * Shared with the hosting activity, so events sent here reach whatever else observes the same
     * MainViewModel.
     */
    private val viewModel by activityViewModel<MainViewModel>()

    /**
     * Null until onViewCreated runs; every later use goes through ?. so calls made before then are
     * ignored rather than failing.
     */
    private var sheetBehavior: BottomSheetBehavior<ConstraintLayout>? = null

    val binding: FragmentMediaPlayerBinding by viewBinding(FragmentMediaPlayerBinding::bind)

    /**
     * Resolves the control views by id from this fragment's view hierarchy; members typed as
     * nullable here are accessed with ?., so a layout that lacks them simply skips the work.
     */
    private val controlBinding: ExoPlaybackControlViewBinding by viewBinding(ExoPlaybackControlViewBinding::bind)

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        // The behavior must be taken from the sheet root before any state or draggable change,
        // because the other methods only act through this reference.
        sheetBehavior = BottomSheetBehavior.from(binding.clBehaviorRoot)
        sheetBehavior?.addBottomSheetCallback(object : BottomSheetBehavior.BottomSheetCallback() {

            override fun onSlide(view: View, slideOffset: Float) {
            }

            // Only the two settled states are forwarded to the presenter; dragging, settling and
            // hidden states are ignored.
            override fun onStateChanged(view: View, state: Int) {
                when (state) {
                    BottomSheetBehavior.STATE_EXPANDED -> {
                        presenter.expand()
                    }

                    BottomSheetBehavior.STATE_COLLAPSED -> {
                        presenter.collapse()
                    }
                }
            }
        })
        // Two child request keys are handled: one replays the orientation logic and one toggles
        // sheet dragging.
        bindResultListeners {
            markChildTarget("request_key_update_orientation")
            markChildTarget("request_key_update_behavior_draggable")
            listener = { requestKey, result ->
                when (requestKey) {
                    "request_key_update_orientation" -> {
                        // Re-applies the orientation-dependent state using the current
                        // configuration, without an actual configuration change.
                        onConfigurationChanged(resources.configuration)
                    }

                    "request_key_update_behavior_draggable" -> {
                        // Bundle.getBoolean returns false when the key is missing, so a result
                        // without it makes the sheet non-draggable.
                        sheetBehavior?.isDraggable =
                            result.getBoolean("result_key_behavior_draggable")
                    }
                }
            }
        }
    }

    /**
     * Maps orientation onto three presenter view commands: portrait passes true as the first
     * argument of setRepeatState and setSpeedState, landscape passes false. For a video in
     * landscape this becomes setSpeedState(false, true), which shows the landscape controller;
     * other orientation values fall through with nothing applied.
     */
    override fun onConfigurationChanged(newConfig: Configuration) {
        super.onConfigurationChanged(newConfig)
        with(presenter) {
            when (newConfig.orientation) {
                Configuration.ORIENTATION_PORTRAIT -> {
                    // The banner container is shown in portrait and hidden in landscape, but only
                    // while the presenter is not active.
                    if (isActive.not()) {
                        viewState.setMuted(true)
                    }

                    if (isClosed.not()) {
                        // In portrait the collapsed state becomes the repeat flag, so
                        // setRepeatState sends VisibilityChangedEvent(!isCollapsed); in landscape
                        // the event always carries true.
                        viewState.setRepeatState(
                            true,
                            isCollapsed
                        )
                    }

                    viewState.setSpeedState(
                        true,
                        isVideoFile()
                    )
                }

                Configuration.ORIENTATION_LANDSCAPE -> {
                    if (isActive.not()) {
                        viewState.setMuted(false)
                    }

                    if (isClosed.not()) {
                        viewState.setRepeatState(
                            false,
                            false
                        )
                    }

                    viewState.setSpeedState(
                        false,
                        isVideoFile()
                    )
                }
            }
        }
    }

    /**
     * Chooses between two cleanups: playback is stopped when the screen is hidden but stays in
     * place, while the presenter's listener, if any, is detached when the fragment is being
     * removed.
     */
    override fun onStop() {
        super.onStop()
        // Read before entering the presenter scope so the value is this fragment's own flag.
        val removing = isRemoving
        with(presenter) {
            if (isVisible.not() && removing.not()) {
                player.stop()
            } else if (removing) {
                playerListener?.let { player.removeListener(it) }
            }
        }
    }

    /**
     * Wires every control to a PlayerControlClickListener whose integer picks the action, then
     * hands the ExoPlayer to the view; indices 0 to 4 are bound separately in showPlaybackError.
     */
    override fun showMedia(exoPlayer: ExoPlayer) {
        with(binding.ivCollapsePlayer) {
            setOnClickListener(
                PlayerControlClickListener(
                    this@PlayerFragment,
                    5
                )
            )
        }

        with(binding.ivClose) {
            setOnClickListener(
                PlayerControlClickListener(
                    this@PlayerFragment,
                    10
                )
            )
        }

        with(binding.clNextTrackZone) {
            setOnClickListener(
                PlayerControlClickListener(
                    this@PlayerFragment,
                    11
                )
            )
        }

        with(controlBinding.ibPlayerPlayLand) {
            this?.setOnClickListener(
                PlayerControlClickListener(
                    this@PlayerFragment,
                    12
                )
            )
        }

        with(controlBinding.ibPlayerPauseLand) {
            this?.setOnClickListener(
                PlayerControlClickListener(
                    this@PlayerFragment,
                    13
                )
            )
        }

        with(controlBinding.ibPlayerNextLand) {
            this?.setOnClickListener(
                PlayerControlClickListener(
                    this@PlayerFragment,
                    14
                )
            )
        }

        with(controlBinding.ibPlayerPreviousLand) {
            this?.setOnClickListener(
                PlayerControlClickListener(
                    this@PlayerFragment,
                    15
                )
            )
        }

        with(controlBinding.ivVideoMenuLand) {
            this?.setOnClickListener(
                PlayerControlClickListener(
                    this@PlayerFragment,
                    16
                )
            )
        }

        with(controlBinding.ibVideoMenuPortrait) {
            this?.setOnClickListener(
                PlayerControlClickListener(
                    this@PlayerFragment,
                    17
                )
            )
        }

        with(controlBinding.tvVideoSpeedRateLand) {
            this?.setOnClickListener(
                PlayerControlClickListener(
                    this@PlayerFragment,
                    18
                )
            )
        }

        with(controlBinding.tvVideoSpeedRatePortrait) {
            this?.setOnClickListener(
                PlayerControlClickListener(
                    this@PlayerFragment,
                    6
                )
            )
        }

        with(controlBinding.ivAudioMenu) {
            this?.setOnClickListener(
                PlayerControlClickListener(
                    this@PlayerFragment,
                    7
                )
            )
        }

        with(controlBinding.exoPrev) {
            setOnClickListener(
                PlayerControlClickListener(
                    this@PlayerFragment,
                    8
                )
            )
        }

        with(controlBinding.exoNext) {
            setOnClickListener(
                PlayerControlClickListener(
                    this@PlayerFragment,
                    9
                )
            )
        }

        binding.playerView.let {
            it.setPlayer(exoPlayer)
            // A non-positive timeout keeps the PlayerView controller from hiding on its own after
            // inactivity.
            it.setControllerShowTimeoutMs(-1)
            // Controller show/hide changes are reported to PlayerSeekListener, which receives this
            // fragment.
            it.setControllerVisibilityListener(PlayerSeekListener(this))
        }

        controlBinding.flBannerContainer?.let {
            // The binder is tied to the view's lifecycleScope, so its work ends when the view is
            // destroyed.
            get<LayoutBinder>().attach(it, viewLifecycleOwner.lifecycleScope)
        }
    }

    override fun showTitleAndSubtitle(title: String, audioArtist: String) {
        with(binding.tvVideoTitle) {
            text = title
        }

        with(controlBinding.tvAudioArtist) {
            this?.text = audioArtist
        }

        with(controlBinding.tvAudioTitle) {
            this?.text = title
            this?.isSelected = true
        }
    }

    override fun showUrl(title: String) {
        with(binding.tvNextTrackTitle) {
            text = title
        }
    }

    /**
     * Opens PlayerMenuFragment in the child fragment manager, so it lives and is dismissed with
     * this fragment.
     */
    override fun showMessage(index: Int, path: String, video: Boolean) {
        PlayerMenuFragment.newInstance(path, index, video, true)
            .show(childFragmentManager, null)
    }

    override fun showPlayer() {
        // The tooltip id chooses which tooltip content the dialog shows; it is attached to the
        // parent fragment manager rather than the child one.
        with(TooltipDialogFragment()) {
            arguments = bundleOf("tooltip_id" to "player")
            show(this@PlayerFragment.parentFragmentManager, null)
        }
    }

    override fun hidePlayer() {
        SpeedDialogFragment().show(parentFragmentManager, null)
    }

    /**
     * Sends the deletion through two paths: a MainViewModel event, and a fragment result on the
     * activity's manager carrying the path. With no activity, only the event is sent.
     */
    override fun showError(path: String) {
        viewModel.sendEvent(FileDeletedEvent(path))

        with(activity?.supportFragmentManager) {
            this?.setFragmentResult(
                "request_key_main_delete_success_download",
                bundleOf("result_key_path" to path)
            )
        }
    }

    override fun setProgressVisible(visible: Boolean) {
        if (visible) {
            controlBinding.ibPlayerPreviousLand?.setIconColor(R.color.text_primary)
        } else {
            controlBinding.ibPlayerPreviousLand?.setIconColor(R.color.controls_disabled)
        }
    }

    /**
     * The resume and pause icons are always set to opposite states, so exactly one of them is
     * visible after this call.
     */
    override fun setNextPrevEnabled(nextSmall: Boolean, nextLarge: Boolean) {
        with(binding.clCollapsePlayer) {
            isVisible = nextSmall
        }

        with(binding.ivCollapsePlayerResume) {
            isVisible = nextLarge.not()
        }

        with(binding.ivCollapsePlayerPause) {
            isVisible = nextLarge
        }
    }

    override fun setBuffering(buffering: Boolean) {
        with(controlBinding.ibPlayerPlayLand) {
            this?.isVisible = buffering.not()
        }

        with(controlBinding.ibPlayerPauseLand) {
            this?.isVisible = buffering
        }
    }

    /**
     * Only a true value loads the album art; false leaves the current image in place.
     */
    override fun setPlaying(playing: Boolean) {
        if (playing) {
            presenter.loadThumbnail(
                binding.ivAlbumImg
            )
        }
    }

    override fun hideControls() {
        with(binding.ivCollapsePlayerResume) {
            isVisible = true
        }

        with(binding.ivCollapsePlayerPause) {
            isVisible = false
        }
    }

    override fun showSettings() {
        with(binding.ivCollapsePlayerResume) {
            isVisible = false
        }

        with(binding.ivCollapsePlayerPause) {
            isVisible = true
        }
    }

    override fun setSubtitles(title: String, artistName: String) {
        with(binding.tvCollapsePlayerArtistName) {
            text = artistName
        }

        with(binding.tvCollapsePlayerTitle) {
            text = title
            isSelected = true
        }
    }

    /**
     * The position argument is used as a View visibility constant and copied onto the top bar.
     * When locked is false the title is hidden whatever the position; the collapse icon shows only
     * for View.VISIBLE together with playLarge.
     */
    override fun setSeekPosition(position: Int, locked: Boolean, playLarge: Boolean) {
        with(binding.clVideoTopBar) {
            visibility = position
        }

        with(binding.ivCollapsePlayer) {
            isVisible = position == View.VISIBLE && playLarge
        }

        if (locked) {
            with(binding.tvVideoTitle) {
                visibility = position
            }
        } else {
            with(binding.tvVideoTitle) {
                isVisible = false
            }
        }
    }

    override fun setControlsState(large: Boolean, nextVisible: Boolean, fgVisible: Boolean) {
        with(binding.clFullscreenPlayer) {
            isVisible = large
        }

        with(binding.clNextTrackZone) {
            // The next-track zone needs all three flags; setSpeedState also sets this zone from
            // large alone, so the later of the two calls decides.
            isVisible = large && nextVisible && fgVisible
        }
    }

    override fun close() {
        with(activity?.supportFragmentManager) {
            // POP_BACK_STACK_INCLUSIVE pops the entry named "MediaPlayerFragment" as well as
            // everything above it; if there is no activity, nothing is popped but the orientation
            // call still runs.
            this?.popBackStack("MediaPlayerFragment", FragmentManager.POP_BACK_STACK_INCLUSIVE)
        }

        setFragmentOrientation(true, false)
    }

    /**
     * Always stops playback and returns true, whatever the player state.
     */
    override fun interceptsBackPress(): Boolean {
        presenter.player.stop()
        return true
    }

    /**
     * The system bars follow the first flag, and the event carries the negated second flag.
     */
    override fun setRepeatState(large: Boolean, repeat: Boolean) {
        setSystemBarsVisible(large)
        viewModel.sendEvent(VisibilityChangedEvent(repeat.not()))
    }

    override fun setMuted(visible: Boolean) {
        with(controlBinding.flBannerContainer) {
            this?.isVisible = visible
        }
    }

    override fun setFullscreen(large: Boolean) {
        setFragmentOrientation(false, large)

        // Setting the expanded state can in turn reach the sheet callback and call
        // presenter.expand() once the sheet settles there.
        sheetBehavior?.state = BottomSheetBehavior.STATE_EXPANDED

        binding.playerView.showController()
    }

    override fun setLocked(large: Boolean) {
        with(controlBinding.ibPlayerNextLand) {
            if (large) {
                this?.setIconColor(R.color.text_primary)
            } else {
                this?.setIconColor(R.color.controls_disabled)
            }
        }
    }

    override fun showSpeedMenu() {
        presenter.loadThumbnail(
            binding.ivCollapsePlayerArt
        )
    }

    override fun hideSpeedMenu() {
        setFragmentOrientation(true, false)
        // Collapsing can likewise reach the sheet callback and call presenter.collapse().
        sheetBehavior?.state = BottomSheetBehavior.STATE_COLLAPSED
    }

    override fun showPlaylist() {
        // Replaces the playlist container with a new PlayListFragment and puts the transaction on
        // the child back stack, so popping that stack removes the playlist again.
        childFragmentManager.commit {
            setCustomAnimations(R.anim.slide_in_bottom, R.anim.slide_out)
            replace(
                R.id.play_list_container,
                PlayListFragment()
            )
            setReorderingAllowed(true)
            addToBackStack(null)
        }
    }

    override fun hideMenu() {
        // The empty bundle carries no data; the request key alone is the signal to the child
        // fragment listening for it.
        childFragmentManager.setFragmentResult("request_key_display_next_track", Bundle.EMPTY)
    }

    override fun showPlaybackError() {
        // The index selects which player action the listener runs
        with(binding.ivCollapsePlayerClose) {
            setOnClickListener(PlayerControlClickListener(this@PlayerFragment, 0))
        }

        with(binding.ivCollapsePlayerPause) {
            setOnClickListener(PlayerControlClickListener(this@PlayerFragment, 1))
        }

        with(binding.ivCollapsePlayerResume) {
            setOnClickListener(PlayerControlClickListener(this@PlayerFragment, 2))
        }

        with(binding.clCollapsePlayer) {
            setOnClickListener(PlayerControlClickListener(this@PlayerFragment, 3))
        }

        with(binding.ibCollapsePlayerNext) {
            setOnClickListener(PlayerControlClickListener(this@PlayerFragment, 4))
        }
    }

    /**
     * Rebuilds the whole video/audio control layout from two flags. large=true with
     * updatedSpeed=true shows the portrait speed label, menu and background, turns off repeat
     * toggling and uses the primary background. large=false with updatedSpeed=true shows the
     * landscape controller on a dark background. updatedSpeed=false shows the audio info, album
     * art and shuffle button.
     */
    override fun setSpeedState(large: Boolean, updatedSpeed: Boolean) {
        // New gesture listeners are created on every call; the rewind and forward zones share the
        // same indicator icons and player view as their controller-layer counterparts.
        with(binding.vPlayerRwnd) {
            setOnTouchListener(
                GestureTouchListener(
                    this,
                    binding.ivRwnd,
                    binding.playerView,
                    SeekRewindAction(presenter)
                )
            )
        }

        with(binding.vPlayerFfwd) {
            setOnTouchListener(
                GestureTouchListener(
                    this,
                    binding.ivFfwd,
                    binding.playerView,
                    SeekForwardAction(presenter)
                )
            )
        }

        with(controlBinding.vPlayerRwndController) {
            this?.setOnTouchListener(
                GestureTouchListener(
                    this,
                    binding.ivRwnd,
                    binding.playerView,
                    SeekRewindCommand(presenter)
                )
            )
        }

        with(controlBinding.vPlayerFfwdController) {
            this?.setOnTouchListener(
                GestureTouchListener(
                    this,
                    binding.ivFfwd,
                    binding.playerView,
                    SeekForwardCommand(presenter)
                )
            )
        }

        with(controlBinding.clProgressZone) {
            if (large) {
                this?.background = null
            } else {
                this?.setBackgroundResource(R.drawable.bg_rounded_s)
            }
        }

        // In the landscape video case, the play/pause pair is synced to the player's current
        // playing state through the presenter's viewState: playing hides play and shows pause.
        if (updatedSpeed && large.not()) {
            presenter.viewState.setBuffering(presenter.player.isPlaying)
        }

        with(binding.playerView) {
            when {
                updatedSpeed && large.not() -> {
                    setPlayerBackground(android.R.color.background_dark, this)
                }

                updatedSpeed -> {
                    // Passing 0 as the repeat toggle modes leaves the PlayerView's repeat button
                    // with no modes to switch between.
                    setRepeatToggleModes(0)
                    setPlayerBackground(R.color.background_primary, this)
                }

                else -> {
                    setPlayerBackground(R.color.background_primary, this)
                }
            }
        }

        with(controlBinding.llLandscapeController) {
            this?.isVisible = large.not() && updatedSpeed
        }

        with(controlBinding.ivVideoMenuLand) {
            this?.isVisible = large.not() && updatedSpeed
        }

        with(controlBinding.tvVideoSpeedRateLand) {
            this?.isVisible = large.not() && updatedSpeed
        }

        with(controlBinding.llPortraitController) {
            // The portrait controller is the exact complement of the landscape one, so one of the
            // two is always visible.
            this?.isVisible = (large.not() && updatedSpeed).not()
        }

        with(controlBinding.tvVideoSpeedRatePortrait) {
            this?.isVisible = large && updatedSpeed
        }

        with(controlBinding.ibVideoMenuPortrait) {
            this?.isVisible = large && updatedSpeed
        }

        with(controlBinding.groupAudioInfo) {
            this?.isVisible = updatedSpeed.not()
        }

        with(controlBinding.vBackgroundPortraitVideoControls) {
            this?.isVisible = large && updatedSpeed
        }

        with(binding.ivCollapsePlayer) {
            setIconColor(R.color.text_primary)
        }

        with(binding.tvVideoTitle) {
            isVisible = updatedSpeed
        }

        with(binding.ivAlbumImg) {
            isVisible = updatedSpeed.not()
        }

        with(binding.tvCollapsePlayerArtistName) {
            isVisible = updatedSpeed.not()
        }

        with(binding.ivCollapsePlayer) {
            isVisible = large
        }

        binding.playerView.let {
            it.setShowShuffleButton(updatedSpeed.not())
        }

        with(binding.clNextTrackZone) {
            isVisible = large
        }
    }

    /**
     * The presenter's flag decides whether the user can drag the sheet by hand.
     */
    override fun setShuffle(large: Boolean) {
        sheetBehavior?.isDraggable = large
    }

    override fun setVolumeState(large: Boolean, fullscreen: Boolean) {
        setFragmentOrientation(large, fullscreen)
    }

    /**
     * Both speed labels get the same text, whichever of them is currently visible.
     */
    override fun setTitle(speed: String) {
        with(controlBinding.tvVideoSpeedRatePortrait) {
            this?.text = speed
        }

        with(controlBinding.tvVideoSpeedRateLand) {
            this?.text = speed
        }
    }
}
