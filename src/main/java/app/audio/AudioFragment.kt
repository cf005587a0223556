/*
 * Hands the base media-files screen a FilesAdapter built on the given click handler, and an
 * AudioPresenter from Koin held by Moxy, which createPresenter returns to the base class.
 */
package app.audio

import app.convert.RunningConvertUseCase
import app.filesadapter.FilesAdapter
import adapter.ItemClickHandler
import convert.MediaFilesFragment
import moxy.ktx.moxyPresenter
import net.galvivik.helper.feature.files.base.BaseMediaPresenter
import net.galvivik.helper.feature.files.children.audio.AudioPresenter
import org.koin.android.ext.android.get

class AudioFragment : MediaFilesFragment() {
  /**
   * Moxy keeps this presenter across recreation of the fragment, so Koin's get runs only when Moxy
   * first creates it.
   */
  private val presenter by moxyPresenter { get<AudioPresenter>() }

  override fun createAdapter(handler: ItemClickHandler) =
    FilesAdapter(handler)

  override fun createPresenter(): BaseMediaPresenter =
    presenter

  override fun setConvertProgressVisibility(isVisible: Boolean) {

  }

  override fun setLoading(loading: Boolean) {

  }

  override fun updateSelectionState(isSelectActive: Boolean, isSelectAll: Boolean) {

  }

  override fun showDialog(convertData: RunningConvertUseCase.Running) {

  }
}
