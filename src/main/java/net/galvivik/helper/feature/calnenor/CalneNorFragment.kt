/*
 * Shows two video lists, personal and popular, each in its own RecyclerView, driven by a Moxy
 * presenter obtained from Koin. The presenter pushes each list through the view interface, and the
 * fragment fills the matching adapter and reveals that list's header. A click in either list goes
 * back to the presenter, which calls openVideoInBrowser. That method passes the URL on to the
 * activity-scoped view model. The adapters exist only after onViewCreated has run
 * initRecyclerView.
 */
package net.galvivik.helper.feature.calnenor

import android.os.Bundle
import android.view.View
import androidx.core.view.isVisible
import app.fragment.ResultBackHandlerFragment
import by.kirich1409.viewbindingdelegate.viewBinding
import com.example.savefromNew.R
import moxy.ktx.moxyPresenter
import app.search.UrlSearchedEvent
import net.galvivik.helper.feature.calnenor.databinding.FragmentCalneNorBinding
import org.koin.android.ext.android.get
import org.koin.androidx.viewmodel.ext.android.activityViewModel
import app.video.view.CalneNorView
import videocollection.YtVideoAdapter
import videocollection.YtVideoViewObject
import app.viewmodel.MainViewModel

class CalneNorFragment : ResultBackHandlerFragment(R.layout.fragment_video_collections),
    CalneNorView {

    private val binding by viewBinding(FragmentCalneNorBinding::bind)

    private val presenter by moxyPresenter {
        get<CalneNorPresenter>()
    }

    /**
     * Null until initRecyclerView runs; the setters use safe calls, so items that arrive earlier
     * are skipped instead of crashing.
     */
    private var personalAdapter: YtVideoAdapter? = null
    private var popularAdapter: YtVideoAdapter? = null

    override fun setPersonalVideoCollection(items: List<YtVideoViewObject>) {
        with(binding) {
            // The header stays hidden until this list first arrives, so an empty section never
            // shows a title.
            tvHeaderPersonal.isVisible = true
        }
        personalAdapter?.setItems(items)
        // Redraws the whole list, since the adapter's items are replaced outright.
        personalAdapter?.notifyDataSetChanged()
    }

    override fun setPopularVideoCollection(items: List<YtVideoViewObject>) {
        with(binding) {
            tvHeaderPopular.isVisible = true
        }
        popularAdapter?.setItems(items)
        popularAdapter?.notifyDataSetChanged()
    }

    override fun setFragmentVisibility(isLoading: Boolean) {
        with(binding) {
            // Toggles the entire fragment root; the presenter only ever passes true.
            root.isVisible = isLoading
        }
    }

    // Hands the clicked video's URL to the activity's view model to open it
    override fun openVideoInBrowser(url: String) {
        viewModel.sendEvent(UrlSearchedEvent(url))
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        initRecyclerView()
    }

    private fun initRecyclerView() {
        // Both adapters ignore the second callback argument and route the item to the same
        // presenter handler.
        personalAdapter = YtVideoAdapter { item, _ ->
            presenter.onVideoClick(item)
        }
        popularAdapter = YtVideoAdapter { item, _ ->
            presenter.onVideoClick(item)
        }
        with(binding) {
            rvPersonalCollection.adapter = personalAdapter
            rvPopularCollection.adapter = popularAdapter
        }
    }

    /**
     * Scoped to the hosting activity, so events sent here reach its shared MainViewModel.
     */
    private val viewModel: MainViewModel by activityViewModel()
}
