/*
 * Shows a bottom-sheet menu of actions for one track and acts as the Moxy view of
 * PlayerMenuPresenter, which Koin builds from this fragment's arguments. Taps on the four rows go
 * to PlayerMenuClickListener with an index. The presenter answers through the view methods here:
 * toggling rows, opening the speed or sharing dialogs, or posting a removal result to the parent
 * fragment manager. Arguments must be set through newInstance before the presenter is first read.
 */
package player.menu

import android.app.Dialog
import android.content.DialogInterface
import android.os.Build
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.core.os.bundleOf
import androidx.core.view.isVisible
import by.kirich1409.viewbindingdelegate.viewBinding
import com.example.savefromNew.R
import org.koin.core.parameter.parametersOf
import moxy.MvpBottomSheetDialogFragment
import moxy.ktx.moxyPresenter
import net.galvivik.helper.feature.player.databinding.DialogPlayerBinding
import net.galvivik.helper.feature.player.menu.PlayerMenuPresenter
import org.koin.android.ext.android.get
import sharing.SharingDialogFragment
import app.player.SpeedDialogFragment
import app.player.ui.setSystemBarsVisible

class PlayerMenuFragment : MvpBottomSheetDialogFragment(), PlayerMenuView {

    /**
     * Created lazily by Moxy and kept across configuration changes; requireArguments() throws
     * IllegalStateException if the fragment was created without a bundle.
     */
    val presenter: PlayerMenuPresenter by moxyPresenter { get<PlayerMenuPresenter> { parametersOf(requireArguments()) } }

    /**
     * Binds to the view returned by onCreateView, so it is usable only while that view exists.
     */
    val binding: DialogPlayerBinding by viewBinding(DialogPlayerBinding::bind)

    override fun onCreateDialog(savedInstanceState: Bundle?): Dialog {
        val dialog = super.onCreateDialog(savedInstanceState)
        // The expander receives the dialog itself and is called when the dialog is shown.
        dialog.setOnShowListener(BottomSheetExpander(dialog))
        return dialog
    }

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View =
        layoutInflater.inflate(R.layout.dialog_player, container, false)

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) = with(binding) {
        // All rows use the same listener type and are told apart only by the index, 0 to 3.
        tvShare.setOnClickListener(PlayerMenuClickListener(this@PlayerMenuFragment, 0))
        tvSpeed.setOnClickListener(PlayerMenuClickListener(this@PlayerMenuFragment, 1))
        tvRemoveFromQueue.setOnClickListener(PlayerMenuClickListener(this@PlayerMenuFragment, 2))
        llBackgroundListening.setOnClickListener(PlayerMenuClickListener(this@PlayerMenuFragment, 3))
    }

    override fun setBackgroundListeningChecked(checked: Boolean) {
        binding.cbBackgroundListening.isChecked = checked
    }

    override fun setRemoveFromQueueVisible(isAddedToPlaylist: Boolean, isCurrentlyPlaying: Boolean, isPlayingFromQueue: Boolean) {
        // Shown only for a track that is playing, not in a playlist and not played from the queue;
        // for example (false, true, false) shows it and any other mix hides it.
        val isVisible = !isAddedToPlaylist && isCurrentlyPlaying && !isPlayingFromQueue
        binding.tvRemoveFromQueue.isVisible = isVisible
    }

    override fun showSpeedSelector() {
        SpeedDialogFragment().show(parentFragmentManager, null)
    }

    override fun openSpeedSettings() {
        setSystemBarsVisible(false)
    }

    override fun showShareDialog(path: String) {
        SharingDialogFragment.newInstance(REQUEST_KEY_SHARE, listOf(path)).show(parentFragmentManager, null)
    }

    override fun sendRemoveFromQueueResult(position: Int) {
        // Delivered to whatever listener is registered for this key on the same parent fragment
        // manager.
        parentFragmentManager.setFragmentResult(REQUEST_KEY_REMOVE_TRACK_FROM_QUEUE, bundleOf(BUNDLE_KEY_POSITION to position))
    }

    override fun close() {
        dismiss()
    }

    override fun onDismiss(dialog: DialogInterface) {
        // Below Android 10 (API 29), a dismissal while still resumed hides the system bars again;
        // the call goes through viewState so Moxy applies its one-shot strategy.
        if (Build.VERSION.SDK_INT < Build.VERSION_CODES.Q && isResumed) {
            presenter.viewState.openSpeedSettings()
        }
        super.onDismiss(dialog)
    }

    companion object {
        private const val ARGUMENT_POSITION = "argument_position"
        private const val ARGUMENT_PATH = "argument_path"
        private const val ARGUMENT_ADDED_TO_PLAYLIST = "argument_added_to_playlist"
        private const val ARGUMENT_CURRENTLY_PLAYING = "argument_currently_playing"
        private const val REQUEST_KEY_SHARE = "request_key_share"
        private const val REQUEST_KEY_REMOVE_TRACK_FROM_QUEUE = "request_key_remove_track_from_queue"
        private const val BUNDLE_KEY_POSITION = "bundle_key_position"

        /**
         * Packs the four values under private keys; this bundle is what the presenter factory
         * receives through requireArguments().
         */
        fun newInstance(path: String, position: Int, isAddedToPlaylist: Boolean, isCurrentlyPlaying: Boolean): PlayerMenuFragment {
            val fragment = PlayerMenuFragment()
            fragment.arguments = bundleOf(ARGUMENT_PATH to path,
                ARGUMENT_POSITION to position,
                ARGUMENT_ADDED_TO_PLAYLIST to isAddedToPlaylist,
                ARGUMENT_CURRENTLY_PLAYING to isCurrentlyPlaying)
            return fragment
        }
    }

    override fun getTheme(): Int = R.style.AppBottomSheetTransparentDialogTheme
}
