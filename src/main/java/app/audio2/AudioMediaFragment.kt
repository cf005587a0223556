/*
 * Builds an audio file list on top of MediaFilesFragment. It supplies an AudioPresenter from Koin,
 * wrapped by Moxy, and a FilesDelegateAdapter that forwards taps to the given click handler. The
 * refresh, loading, dialog, action and convert-state callbacks do nothing, and showMessage passes
 * its integer on to showMediaPlayerFragment.
 */
package app.audio2

import androidx.fragment.app.FragmentManager
import adapter.BaseAdapter
import app.convert.RunningConvertUseCase
import app.files.adapter2.FilesDelegateAdapter
import app.media.ui.FilesClickHandler
import app.media.ui.MediaFilesFragment
import mediaplayer.showMediaPlayerFragment
import moxy.ktx.moxyPresenter
import org.koin.android.ext.android.get
import net.galvivik.helper.files.children.audio.AudioPresenter
import net.galvivik.helper.files.common.BaseMediaPresenter

class AudioMediaFragment : MediaFilesFragment() {

    /**
     * Moxy creates the presenter lazily by resolving AudioPresenter from Koin with get, and
     * createPresenter hands that same instance to the base class.
     */
    private val presenter by moxyPresenter {
        get<AudioPresenter>()
    }

    /**
     * This screen keeps the refresh, loading, dialog, action and convert-state callbacks as
     * no-ops; showMessage opens the player at the tapped file.
     */
    override fun setRefreshing(needShow: Boolean) {
    }

    override fun setLoading(needShow: Boolean) {

    }

    override fun showDialog(launcher: (FragmentManager) -> Unit) {

    }

    override fun setActionsEnabled(enabled: Boolean, isUploading: Boolean) {

    }

    override fun showMessage(stringId: Int) {
        showMediaPlayerFragment(stringId)
    }

    override fun showState(convertData: RunningConvertUseCase.Running) {

    }

    override fun createAdapter(onClick: FilesClickHandler): BaseAdapter {
        return FilesDelegateAdapter(onClick)
    }

    override fun createPresenter(): BaseMediaPresenter {
        return presenter
    }
}
