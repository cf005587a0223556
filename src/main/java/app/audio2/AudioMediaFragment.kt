package app.audio2

import android.view.View
import androidx.fragment.app.FragmentManager
import app.adapter.BaseAdapter
import app.convert.RunningConvertUseCase
import app.extensions.displayMessage
import app.files.adapter2.FilesDelegateAdapter
import app.media.ui.MediaFilesFragment
import com.adcolony.sdk.l0_2
import moxy.ktx.moxyPresenter
import net.galvivik.helper.files.children.audio.AudioPresenter
import net.galvivik.helper.files.common.BaseMediaPresenter

class AudioMediaFragment : MediaFilesFragment() {

    /**
     * The presenter is built once per fragment by moxyPresenter and handed to the base class
     * through createPresenter.
     */
    private val presenter by moxyPresenter {
        l0_2.q(this).a(null, AudioPresenter::class, null) as AudioPresenter
    }

    /**
     * This screen keeps the refresh, loading, dialog, action and convert-state callbacks as
     * no-ops; only messages reach the user.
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
        displayMessage(stringId)
    }

    override fun showState(convertData: RunningConvertUseCase.Running) {

    }

    override fun createAdapter(onClick: (View, Int) -> Unit): BaseAdapter {
        // onClick goes to the shared files adapter as it is.
        return FilesDelegateAdapter(onClick)
    }

    override fun createPresenter(): BaseMediaPresenter {
        return presenter
    }
}
